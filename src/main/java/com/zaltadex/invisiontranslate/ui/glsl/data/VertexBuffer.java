/*
 * Wraps one OpenGL vertex buffer object filled from a float array. The constructor creates the GL
 * buffer, copies the data into a native-order direct buffer and uploads it. Callers then bind
 * attributes through setVertexAttribPointer. Values changed with updateFloatBufferVal reach the
 * GPU only after bindBufferData is called again.
 */
package com.zaltadex.invisiontranslate.ui.glsl.data;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer implements IConstants {

    /**
     * Client-side copy of the vertex data; it is kept so it can be edited and uploaded again.
     */
    private FloatBuffer mVertexArray;
    private final int bufferId;

    public VertexBuffer(float[] vertexData) {

        // Allocate a buffer.
        final int buffers[] = new int[1];
        GLES20.glGenBuffers(buffers.length, buffers, 0);

        // A name of 0 means glGenBuffers produced no buffer, so construction fails with an
        // exception instead of keeping an unusable id.
        if (buffers[0] == 0) {
            throw new RuntimeException("Could not create a new vertex buffer object.");
        }

        bufferId = buffers[0];

        // A direct buffer in native byte order is needed so GL can read the floats; its capacity
        // equals the vertex count times 4 bytes.
        mVertexArray = ByteBuffer
                .allocateDirect(vertexData.length * BYTES_PER_FLOAT)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertexData);

        bindBufferData();
    }

    public void bindBufferData() {
        // put() leaves the position at the end of the data, and glBufferData reads from the
        // current position, so it is rewound first or nothing would be uploaded.
        mVertexArray.position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mVertexArray.capacity()
                * BYTES_PER_FLOAT, mVertexArray, GLES20.GL_STATIC_DRAW);
        // Unbinding leaves GL_ARRAY_BUFFER at 0, so later client-side attribute calls elsewhere
        // are not read from this buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void setVertexAttribPointer(int dataOffset, int attributeLocation,
                                       int componentCount, int stride) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);

        // With the buffer bound, dataOffset is a byte offset into the buffer and stride is in
        // bytes; the attribute keeps pointing at this buffer after the unbind below.
        GLES20.glVertexAttribPointer(attributeLocation, componentCount,
                GLES20.GL_FLOAT, false, stride, dataOffset);
        GLES20.glEnableVertexAttribArray(attributeLocation);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void updateFloatBufferVal(int index, float val) {
        // Changes only the client copy at a float index; call bindBufferData afterwards to upload
        // it.
        mVertexArray.put(index, val);
    }

}
