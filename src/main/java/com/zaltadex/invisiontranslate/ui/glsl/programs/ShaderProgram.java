package com.zaltadex.invisiontranslate.ui.glsl.programs;

import android.content.Context;
import android.opengl.GLES20;

import com.zaltadex.invisiontranslate.utils.InVisionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A GL program built from a vertex and a fragment shader kept as raw resources. It must be built
 * on the thread that has the GL context. A shader that fails to compile or a program that fails to
 * link is logged, and mProgram is then 0.
 */
public class ShaderProgram {

    protected int mProgram;

    protected ShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER,
                readTextFileFromResource(context, vertexShaderResourceId));
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER,
                readTextFileFromResource(context, fragmentShaderResourceId));
        mProgram = linkProgram(vertexShader, fragmentShader);
    }

    public void useProgram() {
        GLES20.glUseProgram(mProgram);
    }

    private static String readTextFileFromResource(Context context, int resourceId) {
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resourceId), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read shader resource " + resourceId, e);
        }
        return body.toString();
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        final int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            InVisionUtils.printErrorLog(ShaderProgram.class, "compileShader() failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static int linkProgram(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);

        final int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            InVisionUtils.printErrorLog(ShaderProgram.class, "linkProgram() failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
