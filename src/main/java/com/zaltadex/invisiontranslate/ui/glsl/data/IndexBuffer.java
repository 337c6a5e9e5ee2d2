package com.zaltadex.invisiontranslate.ui.glsl.data;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Owns one GL buffer object of short indices; it must be built and used on the thread that has
 * the GL context. Bind it as GL_ELEMENT_ARRAY_BUFFER to draw with it.
 */
public class IndexBuffer implements IConstants {

    private final int bufferId;

    public IndexBuffer(short[] indexData) {

        // Allocate a buffer.
        final int buffers[] = new int[1];
        GLES20.glGenBuffers(buffers.length, buffers, 0);

        // Buffer name 0 is never a valid object, so it is treated as a failed allocation.
        if (buffers[0] == 0) {
            throw new RuntimeException("Could not create a new index buffer object.");
        }

        bufferId = buffers[0];

        // GL reads index data only from a direct buffer in native byte order.
        ShortBuffer indexArray = ByteBuffer
                .allocateDirect(indexData.length * BYTES_PER_SHORT)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer()
                .put(indexData);
        indexArray.position(0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferId);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexArray.capacity()
                * BYTES_PER_SHORT, indexArray, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    public int getBufferId() {
        return bufferId;
    }
}
