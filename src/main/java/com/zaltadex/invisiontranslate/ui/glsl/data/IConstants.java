/*
 * Byte sizes of short and float values, used to size native buffers.
 */
package com.zaltadex.invisiontranslate.ui.glsl.data;

public interface IConstants {

    int BYTES_PER_SHORT = 2;
    int BYTES_PER_FLOAT = 4;

}
