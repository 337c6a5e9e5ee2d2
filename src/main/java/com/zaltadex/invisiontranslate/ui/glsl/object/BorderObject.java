/*
 * Draws four corner brackets around a unit square centred on the origin as GL line segments, using
 * a vertex buffer and an index buffer built per instance. bindData points the border shader's
 * position attribute at the vertex buffer, then draw binds the index buffer, draws and unbinds it,
 * so bindData must run first while the border program is in use.
 */
package com.zaltadex.invisiontranslate.ui.glsl.object;

import android.opengl.GLES20;

import com.zaltadex.invisiontranslate.ui.glsl.data.IConstants;
import com.zaltadex.invisiontranslate.ui.glsl.data.IndexBuffer;
import com.zaltadex.invisiontranslate.ui.glsl.data.VertexBuffer;
import com.zaltadex.invisiontranslate.ui.glsl.programs.BorderShaderProgram;

public class BorderObject {
    public static final int POSITION_COMPONENT_COUNT = 4;
    private static final int STRIDE = POSITION_COMPONENT_COUNT * IConstants.BYTES_PER_FLOAT;
    public static final float[] VERTEX_ARRAY_RECT = {
            -0.5f, -0.5f, 0.0f, 1.0f, //left bottom
            -0.5f, 0.5f, 0.0f, 1.0f, //left top
            0.5f, 0.5f, 0.0f, 1.0f, //right top
            0.5f, -0.5f, 0.0f, 1.0f //right bottom
    };
    private static final short[] INDICES_ARRAY_RECT = {
            0,
            1, //left bottom --> left top
            2,
            3 //right top --> right bottom
    };
    /**
     * Twelve vertices, three per corner, each x, y, z, w with w 1; the middle one of each triple
     * is the corner and the other two sit 0.1 along its edges, e.g. -0.4,-0.5 and -0.5,-0.4 around
     * -0.5,-0.5.
     */
    public static final float[] VERTEX_ARRAY_LINES = {
            -0.4f,-0.5f,0.0f,1.0f,//1 left
            -0.5f,-0.5f,0.0f,1.0f,//2 left bottom
            -0.5f,-0.4f,0.0f,1.0f,//3

            -0.4f,0.5f,0.0f,1.0f,//4
            -0.5f,0.5f,0.0f,1.0f,//5 left top
            -0.5f,0.4f,0.0f,1.0f,//6

            0.4f,0.5f,0.0f,1.0f,//7
            0.5f,0.5f,0.0f,1.0f,//8 right top
            0.5f,0.4f,0.0f,1.0f,//9

            0.4f,-0.5f,0.0f,1.0f,//10
            0.5f,-0.5f,0.0f,1.0f,//11 right bottom
            0.5f,-0.4f,0.0f,1.0f//12
    };
    /**
     * GL_LINES reads these in pairs, giving eight segments 0-1, 1-2, 3-4, 4-5, 6-7, 7-8, 9-10,
     * 10-11; the repeated middle index joins the two arms of a corner.
     */
    private static final short[] INDICES_ARRAY_LINES = {
            0,
            1, 1,
            2,
            3, 4,
            4,
            5, 6,
            7, 7,
            8,
            9, 10,
            10,
            11
    };

    private final VertexBuffer mVertexBuffer = new VertexBuffer(VERTEX_ARRAY_LINES);
    private final IndexBuffer mIndexBuffer = new IndexBuffer(INDICES_ARRAY_LINES);

    public void bindData(BorderShaderProgram borderShaderProgram) {
        mVertexBuffer.setVertexAttribPointer(0,
                borderShaderProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT, STRIDE);
    }

    public void draw() {
        //bind mIndexBuffer
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mIndexBuffer.getBufferId());
        // The final 0 is a byte offset into the bound element buffer; 16 indices make eight lines.
        GLES20.glDrawElements(GLES20.GL_LINES, INDICES_ARRAY_LINES.length, GLES20.GL_UNSIGNED_SHORT, 0);
        //unbind buffer data
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }
}
