/*
 * Draws a foreground drawable, optionally over a background drawable, centred and uniformly scaled
 * inside the view with a padding margin, and animates it. init() loads the drawables, and then
 * onSizeChanged() computes the shared centre, scale and bounds. onDraw() paints the background and
 * then either a growing pie-shaped arc filled with the foreground bitmap or the plain foreground.
 * Arc growth and foreground fading run as delayed messages to mHandler every 30 ms. Each tick
 * changes state and reposts itself until done, then posts a finish message that calls the
 * listener; whole-view scale and alpha animations are built through AnimatorFactory.
 */
package com.zaltadex.animator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ClawView extends View {

    private static final String TAG = "willie";
    private static final String TAG_FILE = "ClawView.java ";

    /**
     * TYPE_WITH_ARC needs a BitmapDrawable foreground, because init() and updateFgDrawable() cast
     * it to build the arc shader.
     */
    public static final int TYPE_WITH_ARC = 0;
    public static final int TYPE_NO_ARC = 1;
    public static final int STATUS_SHOW_FG = 1;
    public static final int STATUS_HIDE_FG = 2;

    private static final int MSG_DRAW_ARC = 1;
    private static final int MSG_CHANGE_FG_ALPHA = 2;
    private static final int MSG_ANIMATION_FINISH = 3;
    /**
     * Delay in milliseconds between animation ticks; each arc tick advances the sweep by this
     * times mDegreePerMillis.
     */
    private static final int REFRESH_TIME = 30;

    private static final int FULL_ALPHA = 255;
    /**
     * Alpha drops by 15 per tick, so a fade from 255 reaches exactly 0 after 17 ticks, about 510
     * ms.
     */
    private static final int ALPHA_SUB_UNIT = 15;

    /**
     * Degrees in a full turn; dividing it by a requested duration gives degrees per millisecond.
     */
    private static final int DRAW_ARC_DURATION = 360;
    private static final float DEGREE_PER_MILLIS = 1;

    /**
     * Canvas angles count clockwise from three o'clock, so -90 starts the arc at the top of the
     * oval.
     */
    private static final int START_ARC_DEGREE = -90;

    private boolean mBInitialized = false;
    private int mType = TYPE_WITH_ARC;
    /**
     * Only STATUS_SHOW_FG makes onDraw paint the plain foreground; the initial 0 and
     * STATUS_HIDE_FG leave it undrawn.
     */
    private int mStatus = 0;
    private int mPadding;

    private Drawable mFgDrawable;
    private Drawable mBgDrawable;

    private int mFgDrawableWidth = 1;
    private int mFgDrawableHeight = 1;

    private Rect mRect = null;

    private int mPivotX = 0;
    private int mPivotY = 0;
    private float mScale = 1;
    /**
     * While true, paintDrawable reapplies mRect as bounds on every draw; it is cleared only after
     * a frame paints the foreground.
     */
    private boolean mIsSizeChange = true;

    /**
     * True while the arc animation runs; onDraw then draws the arc instead of the foreground.
     */
    private boolean mBDrawingArc = false;
    private float mSweepDegree = 0;
    private int mFgDrawableAlpha = FULL_ALPHA;

    private Paint mPaint;

    private boolean mBChosen = false;

    private boolean mBHide = false;
    private float mDegreePerMillis = DEGREE_PER_MILLIS;

    private BitmapShader mBmpShader;
    private Matrix mMatrix;
    private RectF mRectF;

    private AnimatorEndListener mListener = null;

    public ClawView(Context context) {
        this(context, null);
    }

    public ClawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Must run before the view is laid out, since onSizeChanged uses mRect and, for the arc type,
     * the paint, matrix, shader and rect created here. The first id is the foreground; a second id
     * sets the background only when exactly two ids are given. With no ids it logs and returns,
     * leaving the view uninitialised.
     */
    public void init(int type, int status, int padding, AnimatorEndListener listener, int... drawableIds) {
        if (drawableIds == null || drawableIds.length < 1) {
            Log.e(TAG, TAG_FILE + "init() failed because drawableIds = " + drawableIds);
            return;
        }

        mType = type;
        mStatus = status;
        mPadding = padding;
        mListener = listener;
        mFgDrawable = getResources().getDrawable(drawableIds[0]);
        mFgDrawableWidth = mFgDrawable.getIntrinsicWidth();
        mFgDrawableHeight = mFgDrawable.getIntrinsicHeight();

        mRect = new Rect();

        if (2 == drawableIds.length) {
            mBgDrawable = getResources().getDrawable(drawableIds[1]);
        }

        if (mType == TYPE_WITH_ARC) {
            initPaint();
        }

        mBInitialized = true;
    }

    /**
     * The paint fills shapes with the foreground bitmap through a shader, so drawArc shows a pie
     * wedge of the image; CLAMP repeats edge pixels outside the bitmap.
     */
    private void initPaint() {
        mPaint = new Paint();
        mMatrix = new Matrix();
        Bitmap bmp = ((BitmapDrawable) mFgDrawable).getBitmap();
        mBmpShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setAntiAlias(true);
        mPaint.setShader(mBmpShader);
        mRectF = new RectF();
    }


    /**
     * Scale fits the foreground plus padding on both sides into the tighter view dimension: a
     * 300x300 view, a 100x100 foreground and padding 25 give min(300/150, 300/150) = 2. mRect
     * centres the unscaled foreground on the pivot (100..200), and the canvas scale about the
     * pivot in paintDrawable enlarges it to 50..250, leaving padding times scale on each side.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        mPivotX = w / 2;
        mPivotY = h / 2;
        mScale = Math.min((float) w / (mFgDrawableWidth + mPadding * 2), (float) h / (mFgDrawableHeight + mPadding * 2));
        mRect.set(mPivotX - mFgDrawableWidth / 2, mPivotY - mFgDrawableHeight / 2, mPivotX + mFgDrawableWidth / 2, mPivotY + mFgDrawableHeight / 2);
        if (mType == TYPE_WITH_ARC) {
            mRectF.set(mPadding, mPadding, w - mPadding, h - mPadding);
            // Bitmap pixels are shifted by the padding and then scaled, so with the numbers above
            // pixel 0 lands at 50 and pixel 100 at 250, matching paintDrawable when the bitmap's
            // pixel size equals its intrinsic size.
            mMatrix.reset();
            mMatrix.postTranslate(mPadding, mPadding);
            mMatrix.postScale(mScale, mScale);
            mBmpShader.setLocalMatrix(mMatrix);
        }

        mIsSizeChange = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintDrawable(canvas, mBgDrawable);

        // During the arc animation only the arc is drawn over the background; the foreground
        // returns once updateDegreeAndRedraw clears the flag, provided the status is
        // STATUS_SHOW_FG.
        if (mBDrawingArc) {
            canvas.save();
            // useCenter true closes the arc to the oval centre, giving a wedge that grows
            // clockwise from the top.
            canvas.drawArc(mRectF, START_ARC_DEGREE, mSweepDegree, true, mPaint);
            canvas.restore();
        } else if (STATUS_SHOW_FG == mStatus) {
            paintDrawable(canvas, mFgDrawable);
            if (mIsSizeChange) {
                mIsSizeChange = false;
            }
        }
    }

    /**
     * Null drawables, such as an absent background, are skipped. The canvas scale is saved and
     * restored so it does not leak into later drawing.
     */
    private void paintDrawable(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            if (mIsSizeChange) {
                drawable.setBounds(mRect);
            }

            canvas.save();
            canvas.scale(mScale, mScale, mPivotX, mPivotY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The duration sets the speed as 360 / duration degrees per millisecond: 720 ms gives 0.5, so
     * each 30 ms tick adds 15 degrees, the sweep reaches 360 after 24 ticks, and the finish is
     * posted on the next tick. A duration of 0 falls back to 1 degree per millisecond, 30 degrees
     * per tick.
     */
    public void startShowArcAnimation(int duration) {
        if (mType != TYPE_WITH_ARC) {
            Log.e(TAG, TAG_FILE + "startShowColorAnimation() mType is TYPE_NO_ARC, fail to call this");
            return;
        }

        if (0 == duration) {
            mDegreePerMillis = DEGREE_PER_MILLIS;
        } else {
            mDegreePerMillis = (float) DRAW_ARC_DURATION / duration;
        }

        mBDrawingArc = true;
        mSweepDegree = 0;
        invalidate();
        sendDrawArcMessage();
    }

    /**
     * Created with the view on the constructing thread's looper, so all ticks and listener calls
     * run on that thread. The finish case reports 0 to the listener for both arc and fade endings.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DRAW_ARC:
                    updateDegreeAndRedraw();
                    break;
                case MSG_CHANGE_FG_ALPHA:
                    updateFgDrawableAlpha();
                    break;
                case MSG_ANIMATION_FINISH:
                    if(mListener!=null) {
                        mListener.onAnimationEnd(0);
                    }
                    break;
                default:
            }

            super.handleMessage(msg);
        }
    };

    private void sendDrawArcMessage() {
        mHandler.sendEmptyMessageDelayed(MSG_DRAW_ARC, REFRESH_TIME);
    }

    private void sendAnimateFinishMessage() {
        mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_FINISH, 0);
    }

    /**
     * The 359.99 threshold ends the animation on the first tick after the sweep reaches a full
     * turn. When the step does not divide 360, the last sweep exceeds 360 and drawArc still draws
     * the whole oval.
     */
    private void updateDegreeAndRedraw() {
        if (mSweepDegree > 359.99f) {
            mBDrawingArc = false;
            sendAnimateFinishMessage();
        } else {
            mSweepDegree += REFRESH_TIME * mDegreePerMillis;
            sendDrawArcMessage();
        }

        // Redraws on every tick, including the last, so clearing the flag brings the foreground
        // back on screen.
        invalidate();
    }

    /**
     * Fades the foreground from its current alpha, first step after 30 ms; each call starts its
     * own chain of ticks.
     */
    public void startChangeFgDrawableAlpha() {
        sendFgDrawableAlphaMsg();
    }

    private void sendFgDrawableAlphaMsg() {
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_FG_ALPHA, REFRESH_TIME);
    }

    private void updateFgDrawableAlpha() {
        mFgDrawableAlpha -= ALPHA_SUB_UNIT;

        // On reaching 0, the foreground is hidden through the status, alpha is restored to full
        // for the next time it is shown, and the end listener is told once.
        if (0 == mFgDrawableAlpha) {
            mStatus = STATUS_HIDE_FG;
            mFgDrawableAlpha = FULL_ALPHA;
            sendAnimateFinishMessage();
        } else {
            sendFgDrawableAlphaMsg();
        }
        invalidate();
        // Setting alpha after invalidate still takes effect, because the redraw happens later on
        // the same thread.
        mFgDrawable.setAlpha(mFgDrawableAlpha);
    }

    /**
     * Forces the view visible and fully opaque first, so a view hidden or faded by
     * startScaleAndDismissAnimation shows the scale. It builds an enlarge animator lasting
     * enlargeDuration and a shrink animator from enlargeRatio to finalRatio, then passes both,
     * tagged WITH and BEFORE, with totalDuration to AnimatorFactory.
     */
    public void startEnlargeShrinkAnimation(int animationNo, float initRatio, float enlargeRatio, float finalRatio, int enlargeDuration, int totalDuration, AnimatorEndListener animatorEndListener) {
        if(getVisibility()==GONE||getVisibility()==INVISIBLE) setVisibility(VISIBLE);
        setAlpha(1f);
        ValueAnimator mEnlargeAnimator = AnimatorFactory.createAnimator(AnimatorFactory.TYPE_SCALE, new View[]{this}, initRatio, enlargeRatio);
        mEnlargeAnimator.setDuration(enlargeDuration);
        ValueAnimator mShrinkAnimator = AnimatorFactory.createAnimator(AnimatorFactory.TYPE_SCALE, new View[]{this}, enlargeRatio, finalRatio);
        ValueAnimator[] valueAnimators = new ValueAnimator[]{mEnlargeAnimator, mShrinkAnimator};
        AnimatorFactory.AnimatorOrder[] orders = new AnimatorFactory.AnimatorOrder[]{AnimatorFactory.AnimatorOrder.WITH,AnimatorFactory.AnimatorOrder.BEFORE};
        AnimatorFactory.startAnimation(animationNo, valueAnimators, orders, totalDuration, null, animatorEndListener);

    }

    /**
     * Scales the view from startRatio to endRatio while fading its alpha from 1 to 0, both tagged
     * WITH under one duration; visibility is left as is, so the view stays laid out but
     * transparent.
     */
    public void startScaleAndDismissAnimation(int animationNo, float startRatio, float endRatio, int duration, AnimatorEndListener animatorEndListener) {

        ValueAnimator mEnlargeAnimator = AnimatorFactory.createAnimator(AnimatorFactory.TYPE_SCALE, new View[]{this}, startRatio, endRatio);
        ValueAnimator mAlphaAnimator = AnimatorFactory.createAnimator(AnimatorFactory.TYPE_ALPHA, new View[]{this},1f,0f);
        ValueAnimator[] valueAnimators = new ValueAnimator[]{mEnlargeAnimator,mAlphaAnimator};

        AnimatorFactory.AnimatorOrder[] orders = new AnimatorFactory.AnimatorOrder[]{AnimatorFactory.AnimatorOrder.WITH,
                AnimatorFactory.AnimatorOrder.WITH};
        AnimatorFactory.startAnimation(animationNo, valueAnimators, orders, duration, null, animatorEndListener);
    }

    public void startScaleAnimation(int animationNo, float startRatio, float endRatio, int duration, AnimatorEndListener animatorEndListener) {

        ValueAnimator mEnlargeAnimator = AnimatorFactory.createAnimator(AnimatorFactory.TYPE_SCALE, new View[]{this}, startRatio, endRatio);

        ValueAnimator[] valueAnimators = new ValueAnimator[]{mEnlargeAnimator};

        AnimatorFactory.AnimatorOrder[] orders = new AnimatorFactory.AnimatorOrder[]{AnimatorFactory.AnimatorOrder.WITH};
        AnimatorFactory.startAnimation(animationNo, valueAnimators, orders, duration, null, animatorEndListener);
    }

    /**
     * The chosen and hide flags are only stored for callers; no drawing or animation code in this
     * class reads them.
     */
    public boolean isChosen() {
        return mBChosen;
    }

    public void setIsChosen(boolean bChosen) {
        mBChosen = bChosen;
    }

    public boolean isHide() {
        return mBHide;
    }

    public void setIsHide(boolean bHide) {
        mBHide = bHide;
    }

    /**
     * Does not invalidate; the new status shows on the next redraw.
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    // Return false if subclass wants to finish action.
    public boolean onChosen(int[] newMainResId) {
        return true;
    }

    // For subclass.
    public void onReset() {
    }


    /**
     * Bounds are set from mRect right away, since paintDrawable only sets them while mIsSizeChange
     * is true. For the arc type the shader is rebuilt from the new bitmap with the current matrix,
     * so the arc shows the new image.
     */
    public void updateFgDrawable(int resId) {
        mFgDrawable = getResources().getDrawable(resId);
        mFgDrawable.setBounds(mRect);
        if (mType == TYPE_WITH_ARC) {
            Bitmap bmp = ((BitmapDrawable) mFgDrawable).getBitmap();
            mBmpShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBmpShader.setLocalMatrix(mMatrix);
            mPaint.setShader(mBmpShader);
        }

        invalidate();
    }

    /**
     * Only pending arc ticks are removed and the sweep reset; mBDrawingArc keeps its value and no
     * finish message is sent.
     */
    public void stopAnimation() {
        mSweepDegree = 0;
        mHandler.removeMessages(MSG_DRAW_ARC);
    }
}
