package com.zaltadex.invisiontranslate.ui.glsl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * The surface InVisionRender draws on. init() must run before setRenderer().
 */
public class InVisionGLView extends GLSurfaceView {

    public InVisionGLView(Context context) {
        super(context);
    }

    /**
     * Asks for a GLES 2.0 context. A translucent surface gets an RGBA8888 config so the video can
     * be seen through it; otherwise RGB565 without alpha.
     */
    public void init(boolean translucent, int depthSize, int stencilSize) {
        if (translucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        setEGLContextClientVersion(2);

        if (translucent) {
            setEGLConfigChooser(8, 8, 8, 8, depthSize, stencilSize);
        } else {
            setEGLConfigChooser(5, 6, 5, 0, depthSize, stencilSize);
        }
    }
}
