package com.zaltadex.invisiontranslate.ui.glsl.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Text into a GL texture; call it on the thread that has the GL context.
 */
public class TextureHelper {

    /**
     * Fills the bitmap (canvas draws on it) with bgPaint, which also clears the last text, draws
     * text with textPaint from the top left corner, puts the text's bounds in rect
     * and loads the bitmap into texture textureId[0].
     */
    public static void generateTextureWithText(Bitmap bmp, Canvas canvas, Paint bgPaint, Paint textPaint,
                                               String text, Rect rect, int[] textureId) {
        canvas.drawPaint(bgPaint);

        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Bounds are relative to the baseline origin; shift so the text starts at (0, 0).
        canvas.drawText(text, -rect.left, -rect.top, textPaint);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
    }
}
