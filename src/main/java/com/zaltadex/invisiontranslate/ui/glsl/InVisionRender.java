/*
 * Renders each camera frame for a word-tracking translation overlay using Vuforia and OpenGL ES
 * 2.0. Surface creation builds the shader programs, the geometry objects, a reusable text bitmap
 * and one texture name. Each frame clears the screen, opens a Vuforia render pass, draws the
 * camera image, then optionally draws translated text over every tracked word, closes the pass and
 * finally draws the region border. Matrix state in mMVPArray is shared by the drawing helpers, so
 * each helper depends on what ran before it in the same frame.
 */
package com.zaltadex.invisiontranslate.ui.glsl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;

import com.zaltadex.invisiontranslate.InVisionApplication;
import com.zaltadex.invisiontranslate.controller.IUIController;
import com.zaltadex.invisiontranslate.ui.IUI;
import com.zaltadex.invisiontranslate.ui.glsl.helper.TextureHelper;
import com.zaltadex.invisiontranslate.ui.glsl.object.BorderObject;
import com.zaltadex.invisiontranslate.ui.glsl.object.TextObject;
import com.zaltadex.invisiontranslate.ui.glsl.programs.BorderShaderProgram;
import com.zaltadex.invisiontranslate.ui.glsl.programs.TextureShaderProgram;
import com.zaltadex.invisiontranslate.utils.InVisionUtils;
import com.zaltadex.translation.R;
import com.qualcomm.vuforia.Matrix44F;
import com.qualcomm.vuforia.Renderer;
import com.qualcomm.vuforia.State;
import com.qualcomm.vuforia.Tool;
import com.qualcomm.vuforia.TrackableResult;
import com.qualcomm.vuforia.Vec2F;
import com.qualcomm.vuforia.Vuforia;
import com.qualcomm.vuforia.Word;
import com.qualcomm.vuforia.WordResult;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class InVisionRender implements GLSurfaceView.Renderer {

    // Border Line Color & Width
    private static final float[] ROI_COLOR = {1f, 1f, 1f};
    private static final float ROI_LINE_WIDTH = 6f;
    private static final float[] TEXT_BORDER_COLOR = {0f, 0f, 1f};
    private static final float TEXT_LINE_WIDTH = 2f;
    private static final float OPACITY = 1f;

    // Matrices
    private float[] mMVPArray = new float[16];
    /**
     * Vuforia state returned by Renderer.begin(); it is only read by drawText, which runs between
     * begin and end in the same frame.
     */
    private State mCurState;

    // Shader Programs
    private BorderShaderProgram mBorderProgram;
    private TextureShaderProgram mTextureProgram;

    // OpenGL ES Objects
    private BorderObject mBorderObject;
    private TextObject mTextObject;
    private Renderer mRenderer;

    // Text Handling
    private Bitmap mTextBmp;
    private Canvas mTextCanvas;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private static final int BASE_TEXT_SIZE = 40;
    private static final int BMP_SIZE = 256;
    private static final int MAX_TEXT_LEN = 12;

    /**
     * Pixel margin from resources, added to the measured text size when working out how much of
     * the bitmap the texture draw uses.
     */
    private int mRightBottomMargin;
    /**
     * Holds the one texture name generated on surface creation; it is reused for every word and
     * every frame.
     */
    private int[] mTextureId = new int[1];
    private Rect mTextRect = new Rect();
    private float[] mConvertedVertexArray = new float[BorderObject.VERTEX_ARRAY_RECT.length];

    // Main Application
    private Context mContext;

    private IUIController mController;
    private IUI mUI;
    private Handler mOutHandler;

    public InVisionRender(Context context, IUIController controller, IUI ui, Handler outHandler) {
        mContext = context;
        mController = controller;
        mUI = ui;
        mOutHandler = outHandler;
    }

    public void showTranslatedResult(String translatedText) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // Returns before clearing, so nothing is drawn at all until the controller reports it is
        // initialized.
        if (!mController.isInitialized())
            return;

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Begin must come before drawing the video background and text, because drawText reads the
        // state that begin returns.
        startRender();
        drawCameraBg();

        // Translated text is drawn only while this global flag is set; the camera image and the
        // region border are still drawn when it is clear.
        if (InVisionApplication.mEyeOpen) {
            drawText();
        }

        endRender();

        // The border is drawn after the Vuforia pass ends, so it sits on top of the camera image
        // and the text.
        drawROI();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        InVisionUtils.printDebugLog(getClass(), "onSurfaceChanged() called width = " + width + ", height = " + height);

        // Passes the new surface size to Vuforia; nothing else is recomputed here.
        Vuforia.onSurfaceChanged(width, height);

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        // Clears with alpha 0 when Vuforia needs an alpha channel, otherwise with an opaque black.
        GLES20.glClearColor(0f, 0f, 0f, Vuforia.requiresAlpha() ? 0.0f : 1.0f);

        // Programs, geometry and the texture name are created here because they need the GL
        // context that this callback runs on.
        mBorderProgram = new BorderShaderProgram(mContext);
        mBorderObject = new BorderObject();

        mTextureProgram = new TextureShaderProgram(mContext);
        mTextObject = new TextObject();

        mRightBottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.bmp_bottom_margin);

        mRenderer = Renderer.getInstance();

        /*
         * Text Handling
         */
        mTextBmp = Bitmap.createBitmap(BMP_SIZE, BMP_SIZE, Bitmap.Config.ARGB_8888);
        mTextBmp.eraseColor(Color.TRANSPARENT);
        mTextCanvas = new Canvas(mTextBmp);

        mBgPaint = new Paint();
        mBgPaint.setColor(Color.WHITE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface bold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mTextPaint.setTypeface(bold);
        mTextPaint.setTextSize(BASE_TEXT_SIZE);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);

        // Generates only the texture name; the image is uploaded later by TextureHelper on each
        // drawTexture call.
        GLES20.glGenTextures(1, mTextureId, 0);

        Vuforia.onSurfaceCreated();

    }

    private int calcTextSizeToFillView(Paint textPaint, String text, int regionWidth) {
        // first set starting text size

        textPaint.setTextSize(BASE_TEXT_SIZE);

        // then measure it

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // Here, we get the size that the text would want to be at the set starting text size
        // Using that, we can determine the multiplier needed to make the text fill the region exactly
        // and then multiply by the starting text size.
        float newTextSize = ((float) regionWidth / bounds.width() * BASE_TEXT_SIZE);
        textPaint.setTextSize(newTextSize);

        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // Return estimated text height!
        return bounds.height();
    }

    private void drawROI() {

        GLES20.glLineWidth(ROI_LINE_WIDTH);
        mBorderProgram.useProgram();

        // An identity matrix means the border's vertex coordinates are used directly as clip-space
        // coordinates, so it stays fixed on screen whatever the camera sees.
        Matrix.setIdentityM(mMVPArray, 0);

        mBorderProgram.setUniforms(mMVPArray, ROI_COLOR, OPACITY);

        mBorderObject.bindData(mBorderProgram);
        mBorderObject.draw();

    }

    private void drawTextBorder() {

        GLES20.glLineWidth(TEXT_LINE_WIDTH);
        mBorderProgram.useProgram();

        mBorderProgram.setUniforms(mMVPArray, TEXT_BORDER_COLOR, OPACITY);

        mBorderObject.bindData(mBorderProgram);
        mBorderObject.draw();

    }

    private void drawTexture(String translateResult) {

        mTextureProgram.useProgram();

        // Renders the translated string into the shared bitmap, loads it into mTextureId and
        // writes the text's measured bounds into mTextRect.
        TextureHelper.generateTextureWithText(mTextBmp, mTextCanvas, mBgPaint, mTextPaint, translateResult, mTextRect, mTextureId);

        // Ratio of text plus margin to the bitmap size, clamped to 1. For example, width 150 plus
        // margin 20 gives 170/256 ≈ 0.66, while 250 plus 20 is over 256 and gives 1.
        float xRatio = (mTextRect.width() + mRightBottomMargin) > BMP_SIZE ? (float) BMP_SIZE / BMP_SIZE : (float) (mTextRect.width() + mRightBottomMargin) / BMP_SIZE;
        float yRatio = (mTextRect.height() + mRightBottomMargin) > BMP_SIZE ? (float) BMP_SIZE / BMP_SIZE : (float) (mTextRect.height() + mRightBottomMargin) / BMP_SIZE;

        // Uses the word's matrix, which drawText has already computed, so the texture is drawn
        // aligned with the tracked word.
        mTextureProgram.setUniforms(mMVPArray, mTextureId[0]);

        mTextObject.bindData(mTextureProgram, xRatio, yRatio);
        mTextObject.draw();
    }

    private void startRender() {
        mCurState = mRenderer.begin();
    }

    private void endRender() {
        mRenderer.end();
    }

    private void drawCameraBg() {
        mRenderer.drawVideoBackground();
    }

    private void drawText() {

        // Alpha blending is turned on only for the text pass and turned off again at the end, so
        // the camera background and the border are drawn without it.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        int trackResultNum = mCurState.getNumTrackableResults();

        if (trackResultNum != 0) {

            // The handler is sent START_TRACK before the results are processed and END_TRACK after
            // them; when there are no results it is sent only CLEAR_TRACK_TEXT.
            mOutHandler.sendEmptyMessage(IUI.START_TRACK);

            // Got our detection, check it further...
            for (int tIdx = 0; tIdx < trackResultNum; tIdx++) {

                TrackableResult result = mCurState.getTrackableResult(tIdx);

                // We only support WordResult...
                if (result.isOfType(WordResult.getClassType())) {

                    WordResult wordResult = (WordResult) result;

                    Word word = (Word) wordResult.getTrackable();

                    Vec2F wordBoxSize = word.getSize();

                    String text = word.getStringU();

                    // Translation is requested for every tracked word on every frame; the result
                    // is fetched separately below.
                    mController.startTranslate(text);

                    Matrix44F mvMat44f = Tool.convertPose2GLMatrix(result.getPose());
                    float[] mvMat = mvMat44f.getData();

                    // Scales the pose's x and y axes by the word box width and height, so geometry
                    // drawn with this matrix matches the detected word's size.
                    Matrix.scaleM(mvMat, 0, wordBoxSize.getData()[0], wordBoxSize.getData()[1], 1f);

                    // Projection times scaled model-view goes into the shared mMVPArray, which
                    // drawTexture reads straight after.
                    Matrix.multiplyMM(mMVPArray, 0, mController.getProjectionMatrixData(), 0, mvMat, 0);

                    String translateResult;

                    // A null result means no translation is available yet; the word is then
                    // skipped this frame and checked again on the next.
                    if ((translateResult = mController.getTranslateResult(text)) != null) {

                        drawTexture(translateResult);
                    }

                } else {
                    InVisionUtils.printDebugLog(getClass(), "Unexpected Detection : " + result.getType());
                }
            }

            mOutHandler.sendEmptyMessage(IUI.END_TRACK);

        } else {
            mOutHandler.sendEmptyMessage(IUI.CLEAR_TRACK_TEXT);
        }

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Projects the current word box to screen coordinates and shows the text view there.
     */
    private void convertVertexAndShowTextView(String translateResult) {

        Matrix.multiplyMV(mConvertedVertexArray, 0, mMVPArray, 0, BorderObject.VERTEX_ARRAY_RECT, 0);
        Matrix.multiplyMV(mConvertedVertexArray, 4, mMVPArray, 0, BorderObject.VERTEX_ARRAY_RECT, 4);
        Matrix.multiplyMV(mConvertedVertexArray, 8, mMVPArray, 0, BorderObject.VERTEX_ARRAY_RECT, 8);
        Matrix.multiplyMV(mConvertedVertexArray, 12, mMVPArray, 0, BorderObject.VERTEX_ARRAY_RECT, 12);

        // Perspective divide of each 4-component vertex by its w
        for (int idx = 0; idx != BorderObject.VERTEX_ARRAY_RECT.length / 4; idx++) {
            int startIndex = idx * 4;
            int endIndex = (idx + 1) * 4 - 1;

            for (int smallIdx = 0; smallIdx != 4; smallIdx++) {
                mConvertedVertexArray[startIndex + smallIdx] /= mConvertedVertexArray[endIndex];
            }
        }

        int lbStartIndex = 0;
        int ltStartIndex = 4;
        int rtStartIndex = 8;
        int rbStartIndex = 12;

        float averLeft = (mConvertedVertexArray[lbStartIndex] + mConvertedVertexArray[ltStartIndex]) / 2f;
        float averTop = (mConvertedVertexArray[5] + mConvertedVertexArray[9]) / 2f;
        float averRight = (mConvertedVertexArray[rtStartIndex] + mConvertedVertexArray[rbStartIndex]) / 2f;
        float averBottom = (mConvertedVertexArray[1] + mConvertedVertexArray[13]) / 2f;

        int viewportLeft = mController.getViewportData()[0];
        int viewportTop = mController.getViewportData()[1];
        int viewportWidth = mController.getViewportData()[2];
        int viewportHeight = mController.getViewportData()[3];

        int viewportCenterX = viewportLeft + viewportWidth / 2;
        int viewportCenterY = viewportTop + viewportHeight / 2;

        int screenLeft = (int) (viewportCenterX + (viewportWidth * averLeft / 2f) + 0.5f);
        int screenRight = (int) (viewportCenterX + (viewportWidth * averRight / 2f) + 0.5f);
        int screenTop = (int) (viewportCenterY - (viewportHeight * averTop / 2f) + 0.5f);
        int screenBottom = (int) (viewportCenterY - (viewportHeight * averBottom / 2f) + 0.5f);

        mUI.showTextView(translateResult, screenLeft, screenTop, (screenRight - screenLeft), (screenBottom - screenTop));

    }
}
