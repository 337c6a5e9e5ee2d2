package com.zaltadex.invisiontranslate.ui.glsl.programs;

import android.content.Context;
import android.opengl.GLES20;

import com.zaltadex.service.R;

public class BorderShaderProgram extends ShaderProgram {
    private static final String U_OPACITY = "u_opacity";

    // Uniform locations
    private final int uMVPMatrixLocation;
    private final int uColorLocation;
    private final int uOpacity;

    // Attribute locations
    private final int aPositionLocation;

    public BorderShaderProgram(Context context) {
        super(context, R.raw.border_vertex_shader, R.raw.border_fragment_shader);

        // Locations are looked up once, after super() has run. A name the shader lacks gives -1,
        // and GL ignores uniform writes to location -1.
        uMVPMatrixLocation = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");
        aPositionLocation = GLES20.glGetAttribLocation(mProgram, "a_Position");
        uColorLocation = GLES20.glGetUniformLocation(mProgram, "u_Color");
        uOpacity = GLES20.glGetUniformLocation(mProgram, U_OPACITY);
    }

    /**
     * GL applies these to the program currently in use, so this one must be current. mvpMatrix
     * needs 16 floats and color 3 (RGB); alpha comes from opacity.
     */
    public void setUniforms(float[] mvpMatrix, float[] color, float opacity) {
        // Pass the matrix into the shader program.
        GLES20.glUniformMatrix4fv(uMVPMatrixLocation, 1, false, mvpMatrix, 0);
        // Pass the color into the shader program.
        GLES20.glUniform3fv(uColorLocation, 1, color, 0);
        //set opacity
        GLES20.glUniform1f(uOpacity, opacity);
    }

    public int getPositionAttributeLocation() {
        return aPositionLocation;
    }
}
