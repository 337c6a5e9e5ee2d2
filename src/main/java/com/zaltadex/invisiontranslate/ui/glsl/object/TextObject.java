/*
 * Draws a textured square of side 1 centred on the origin as a two-triangle strip, with positions
 * and texture coordinates in two separate buffers. bindData sets both attributes for the texture
 * shader after rewriting the texture coordinates, so only a ratioWidth by ratioHeight region
 * starting at texture 0,0 is shown. draw then binds the index buffer, draws and unbinds, so
 * bindData must run before it.
 */
package com.zaltadex.invisiontranslate.ui.glsl.object;

import android.opengl.GLES20;

import com.zaltadex.invisiontranslate.ui.glsl.data.IConstants;
import com.zaltadex.invisiontranslate.ui.glsl.data.IndexBuffer;
import com.zaltadex.invisiontranslate.ui.glsl.data.VertexBuffer;
import com.zaltadex.invisiontranslate.ui.glsl.programs.TextureShaderProgram;

public class TextObject {
    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + TEXTURE_COORDINATES_COMPONENT_COUNT) * IConstants.BYTES_PER_FLOAT;

    /**
     * Vertex order is top-left, bottom-left, top-right, bottom-right, so the strip 0,1,2,3 forms
     * triangles 0,1,2 and 1,2,3.
     */
    public static final float[] VERTEX_DATA = {
            -0.5f, 0.5f,
            -0.5f, -0.5f,
            0.5f, 0.5f,
            0.5f, -0.5f,
    };
    /**
     * One u,v pair per vertex above; top vertices take v 0, so the texture's first row lands at
     * the top. The entries set to 1 are overwritten by updateTextureBuffer.
     */
    public static final float[] TEXTURE_DATA = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };
    private static final short[] INDICES_ARRAY = {0, 1, 2, 3};
    private final VertexBuffer mVertexCoordBuffer = new VertexBuffer(VERTEX_DATA);
    private final VertexBuffer mTextureCoordBuffer = new VertexBuffer(TEXTURE_DATA);
    private final IndexBuffer mIndexBuffer = new IndexBuffer(INDICES_ARRAY);

    public void bindData(TextureShaderProgram textureShaderProgram, float ratioWidth, float ratioHeight) {
        //vertex coordinates, each in its own tightly packed buffer
        mVertexCoordBuffer.setVertexAttribPointer(0,
                textureShaderProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT, POSITION_COMPONENT_COUNT * IConstants.BYTES_PER_FLOAT);

        // The ratios are written into the texture buffer before it is bound and pointed at, so
        // each call can change the shown region.
        updateTextureBuffer(ratioWidth, ratioHeight);
        mTextureCoordBuffer.bindBufferData();

        //texture coordinates
        mTextureCoordBuffer.setVertexAttribPointer(0,
                textureShaderProgram.getTextureCoordinatesAttributeLocation(),
                TEXTURE_COORDINATES_COMPONENT_COUNT, TEXTURE_COORDINATES_COMPONENT_COUNT * IConstants.BYTES_PER_FLOAT);
    }

    public void draw() {
        //bind mIndexBuffer
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mIndexBuffer.getBufferId());
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, INDICES_ARRAY.length,
                GLES20.GL_UNSIGNED_SHORT, 0);
        //unbind buffer data
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Overwrites float indices 3, 4, 6 and 7: the v of vertex 1, the u of vertex 2 and both of
     * vertex 3. With ratioWidth 0.5 and ratioHeight 0.25 the pairs become 0,0; 0,0.25; 0.5,0;
     * 0.5,0.25, an eighth of the texture.
     */
    private void updateTextureBuffer(float ratioWidth, float ratioHeight) {
        mTextureCoordBuffer.updateFloatBufferVal(3, ratioHeight);
        mTextureCoordBuffer.updateFloatBufferVal(4, ratioWidth);
        mTextureCoordBuffer.updateFloatBufferVal(6, ratioWidth);
        mTextureCoordBuffer.updateFloatBufferVal(7, ratioHeight);
    }
}
