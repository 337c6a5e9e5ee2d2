package com.zaltadex.dot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The small white dot shown at the top; it can be dragged.
 */
public class DotView extends View {

    private static final int DOT_SIZE = 40;

    public interface OnTouchDotViewListener {

        /**
         * While dragged: the new top-left corner of the dot's window, in screen coordinates.
         */
        public void onScrollTo(View view, int x, int y);

        /**
         * true on touch down, false on touch up.
         */
        public void onTouchDot(boolean mTouched);
    }

    private OnTouchDotViewListener mListener;
    private Paint mPaint;
    // Where the finger went down inside the dot.
    private float mDownX, mDownY;

    public DotView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
    }

    public void setOnTouchDotViewListener(OnTouchDotViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(DOT_SIZE, DOT_SIZE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mListener.onTouchDot(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mListener.onScrollTo(this, (int) (event.getRawX() - mDownX), (int) (event.getRawY() - mDownY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onTouchDot(false);
                break;
        }
        return true;
    }
}
