package com.zaltadex.invisiontranslate.ui.glsl.programs;

import android.content.Context;
import android.opengl.GLES20;

import com.zaltadex.translation.R;

public class TextureShaderProgram extends ShaderProgram {

    // Uniform locations
    private final int uMVPMatrixLocation;
    private final int uTextureUnitLocation;

    // Attribute locations
    private final int aPositionLocation;
    private final int aTextureCoordinatesLocation;

    public TextureShaderProgram(Context context) {
        super(context, R.raw.texture_vertex_shader, R.raw.texture_fragment_shader);

        uMVPMatrixLocation = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");
        uTextureUnitLocation = GLES20.glGetUniformLocation(mProgram, "u_TextureUnit");
        aPositionLocation = GLES20.glGetAttribLocation(mProgram, "a_Position");
        aTextureCoordinatesLocation = GLES20.glGetAttribLocation(mProgram, "a_TextureCoordinates");
    }

    /**
     * This program must be in use. Binds texture textureId to unit 0 and points the sampler there.
     */
    public void setUniforms(float[] mvpMatrix, int textureId) {
        GLES20.glUniformMatrix4fv(uMVPMatrixLocation, 1, false, mvpMatrix, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(uTextureUnitLocation, 0);
    }

    public int getPositionAttributeLocation() {
        return aPositionLocation;
    }

    public int getTextureCoordinatesAttributeLocation() {
        return aTextureCoordinatesLocation;
    }
}
