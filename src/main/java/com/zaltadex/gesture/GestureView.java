/*
 * Turns touches on a full-screen layout into navigation commands. The left half, up to and
 * including half the screen width, is a ring control around a fixed center. onTouchEvent tracks
 * each move there, calculatorCircle works out the turning direction and adds up the distance, and
 * each 100 pixels of turning in one direction fires an event; taps near five fixed points send up,
 * down, left, right or center key actions. The right half is read by a GestureDetector for taps,
 * long presses and flings. setScreenWH and setGestureListener must both be called before touches
 * arrive, since the half-screen split and the ring center come from the first and the listener is
 * used without null checks.
 */
package com.zaltadex.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.zaltadex.service.IYCServiceCallbackListener;
import com.zaltadex.service.R;
import com.zaltadex.util.KeyAction;

public class GestureView extends LinearLayout{
    /**
     * Pixels of turning in one direction needed before one rotation event fires; the remainder
     * carries over, so 130 pixels fires once and keeps 30.
     */
    private static final int DistanceMoveStep = 100; //顺逆时针转动多少的距离才认为是有效的

    private static final int CIRCLE_CENTER_X = 250;//定义圆环的中心坐标
    private static final int CIRCLE_CENTER_Y = 384;
    
    private static boolean isTouchUpHalf = false;
    private GestureDetector mGestureDetector;
    /**
     * Static, so it is set by the latest ACTION_DOWN on any GestureView; true means the current
     * press began on the left half, and its moves count as turning.
     */
    private static boolean isTouchCircle = false;
    private float mClockWiseCircumference = 0;//顺时针周长
    private float mCountClockWiseCircumference = 0;//逆时针周长
    /**
     * Set on every ring move from calculatorCircle's result; it is 0 when the last two points lay
     * in different quadrants, and onScroll then forwards nothing.
     */
    private static int moveForward = 0; //1为顺时针，2为逆时针
    private static int circleRadius = 100;
    
    private  scrollPosition mPrePos = new scrollPosition(0,0);//上次触摸的点
    private  scrollPosition mNextPos = new scrollPosition(0,0);//这次触摸的点
    private  scrollPosition circleR = new scrollPosition(0,0);//圆心位置
    /**
     * Tap targets on the left half; each accepts taps less than 50 pixels away on both axes, which
     * for this point means x from 10 to 110 and y from 334 to 434.
     */
    private  scrollPosition mUpPos = new scrollPosition(60,384);//向上的点
    private  scrollPosition mDownPos = new scrollPosition(416,384);//向下的点
    private  scrollPosition mLeftPos = new scrollPosition(250,600);//向左的点
    private  scrollPosition mRightPos = new scrollPosition(250,200);//向右的点

    private  scrollPosition[] mScrollPos = new scrollPosition[2];
    private int leftCount = 0;
    private int rightCount = 0;
    private class scrollPosition {
        float x = -1;
        float y = -1;
        public scrollPosition(float mX,float mY){
            this.x = mX;
            this.y = mY;
        }
    }


    public int screenWidth,screenHeight;
    private Context mContext;
    GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onShowPress(MotionEvent e) {
            
        }

        @Override
        public void onLongPress(MotionEvent event) {
            // Only right-half long presses produce an event; on the left half they do nothing.
            if (event.getX() > (float)screenWidth / 2) {
                mListener.onGestureEvent(4);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            
            isTouchCircle = false;
            // A tap at exactly half the width counts as left, matching the <= test in
            // onTouchEvent.
            if (event.getX() > (float)screenWidth / 2) {
                mListener.onGestureEvent(5);
            }else {
                
                // The boxes are tested in the order up, down, left, right, center, and the first
                // match wins; a tap outside all five does nothing.
                if (event.getX() > (mUpPos.x-50)&&event.getX() < (mUpPos.x+50) &&
                    event.getY() > (mUpPos.y-50)&&event.getY() < (mUpPos.y+50)) {
                    //发送向上的消息
                    KeyAction.doUpKeyAction(mContext);
                }else if (event.getX() > (mDownPos.x-50)&&event.getX() < (mDownPos.x+50) &&
                    event.getY() > (mDownPos.y-50)&&event.getY() < (mDownPos.y+50)) {
                    //发送向下的消息
                    KeyAction.doDownKeyAction(mContext);
                }else if (event.getX() > (mLeftPos.x-50)&&event.getX() < (mLeftPos.x+50) &&
                    event.getY() > (mLeftPos.y-50)&&event.getY() < (mLeftPos.y+50)) {
                    //发送向左的消息
                    KeyAction.doLeftKeyAction(mContext);
                }else if (event.getX() > (mRightPos.x-50)&&event.getX() < (mRightPos.x+50) &&
                    event.getY() > (mRightPos.y-50)&&event.getY() < (mRightPos.y+50)) {
                    //发送向右的消息
                    KeyAction.doRightKeyAction(mContext);
                }else if (event.getX() > (circleR.x-50)&&event.getX() < (circleR.x+50) &&
                    event.getY() > (circleR.y-50)&&event.getY() < (circleR.y+50)) {
                    //发送向内的消息
                    KeyAction.doCenterKeyAction(mContext);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            if(isTouchCircle){
                // onTouchEvent sets moveForward for this same move before passing the event to the
                // detector, so the sign follows the current turn: positive magnitudes for 1,
                // negative for 2.
                if (moveForward == 1) {
                    mListener.onTouchScroll(e2.getAction(), Math.abs(distanceX), Math.abs(distanceY));
                }
                if (moveForward == 2) {
                    mListener.onTouchScroll(e2.getAction(), -Math.abs(distanceX), -Math.abs(distanceY));
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            // Flings that start on the left half are consumed with no action.
            if(e1.getX() < (float)screenWidth / 2){
                return true;
            }
            // A mostly horizontal fling needs a speed beyond 2000 pixels per second: leftward runs
            // the back action, rightward sends event 3, and slower ones do nothing. Every mostly
            // vertical fling passes its vertical speed on.
            if(Math.abs(velocityX) > Math.abs(velocityY)){
                if(velocityX < -2000){
                    KeyAction.doBackAction(mContext);
                }else if(velocityX > 2000){
                    mListener.onGestureEvent(3);
                }
            }else {
                mListener.onTouchFling(0,velocityY);
            }
            return true;
        }
     };

     private IYCServiceCallbackListener mListener = null;

     public GestureView(Context context) {
         super(context);
         mContext = context;
         init();
     }
     
     public GestureView(Context context, AttributeSet attrs) {
         super(context, attrs);
         mContext = context;
         init();
     }

     private void init() {
         mGestureDetector = new GestureDetector(mContext, mOnGestureListener);
         inflate(mContext, R.layout.invision_gesture_view, this);
     }
     
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The press decides, for its whole gesture, whether moves count as ring turns; the start
        // point is stored so that the first move has a previous point to compare with.
        if(event.getAction() ==  MotionEvent.ACTION_DOWN){
            if(event.getX() <= (float)screenWidth / 2){
                isTouchUpHalf = true;
                // isPointInsideRing always returns true, so any left-half press counts as a ring
                // touch.
                if(isPointInsideRing(event.getX(), event.getY())){
                    mPrePos.x = event.getX();
                    mPrePos.y = event.getY();
                    isTouchCircle = true;
                }else{
                    isTouchCircle = false;
                }
            }else {
                isTouchUpHalf = false;
                isTouchCircle = false;
            }
            
            if (event.getX() <= (float) screenWidth / 2) {
                // Down and up on the left half are also reported raw to the listener, with their
                // coordinates.
                mListener.onTouchGesture(event.getAction(), event.getX(), event.getY());
            } 

        }

        //顺时针滑动准备
        if(event.getAction() ==  MotionEvent.ACTION_MOVE){
            if(isTouchCircle){
                if(isPointInsideRing(event.getX(), event.getY())){
                    mNextPos.x = event.getX();
                    mNextPos.y = event.getY();
                    moveForward = calculatorCircle(mPrePos,mNextPos);
                    // The new point becomes the previous one, so each move is compared only with
                    // the one just before it.
                    mPrePos.x = mNextPos.x;
                    mPrePos.y = mNextPos.y;
                    
                    //计算顺时针和逆时针时是否超过预定的距离-----------------begin
                    if(mClockWiseCircumference > DistanceMoveStep){
                        // Only one total can be above the threshold, because calculatorCircle
                        // zeroes the other on each counted move; clockwise sends event 2 and
                        // counter-clockwise sends event 1.
                        mClockWiseCircumference = mClockWiseCircumference % DistanceMoveStep;
                        mCountClockWiseCircumference = 0;
                        mListener.onGestureEvent(2);
                    }else if (mCountClockWiseCircumference > DistanceMoveStep) {
                        mCountClockWiseCircumference = mCountClockWiseCircumference % DistanceMoveStep;
                        mClockWiseCircumference = 0;
                        mListener.onGestureEvent(1);
                    }
                    //计算顺时针和逆时针时是否超过预定的距离-----------------end
                }
            }
        }

        if(event.getAction() ==  MotionEvent.ACTION_UP && event.getX() <= (float)screenWidth / 2){
            mListener.onTouchGesture(event.getAction(), event.getX(), event.getY());
        }

        // Every event from either half also goes to the detector, and its result is what this
        // method returns.
        return mGestureDetector.onTouchEvent(event);
    }


    // 目前所有触摸点都视为在圆环内
    private boolean isPointInsideRing(float x, float y) {
        return true;
            }

    /**
     * Returns 1 for clockwise, 2 for counter-clockwise or 0 when undecided, and adds the step
     * length to the matching total. Both points are shifted relative to the ring center with y
     * flipped so that up is positive, then sorted into quadrants 1 to 4, with points on an axis
     * joining the quadrant on its positive side.
     */
    private int calculatorCircle(scrollPosition mPre, scrollPosition mNext){
        float x1 = mPre.x-circleR.x;
        float y1 = circleR.y-mPre.y;
        float x2 = mNext.x - circleR.x;
        float y2 = circleR.y - mNext.y;

        // The straight-line length between the two points is used as the turning distance.
        double distance = Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));

        // A point straight above or below the center has x of 0 and so an infinite slope; at the
        // center itself, 0/0 gives NaN, which fails every comparison and therefore counts as
        // clockwise.
        float k1 = y1/x1;
        float k2 = y2/x2;

        int res = 0;//返回结果：1为顺时针，2为逆时针
        int area1;//代表上一次触屏点所在象限
        int area2;//代表这次触屏点所在的象限
        if(x1 >= 0 && y1 >= 0){
            area1 = 1;
        }else if (x1 >= 0 && y1 < 0) {
            area1 = 4;
        }else if (x1 < 0 && y1 >= 0) {
            area1 = 2;
        }else {
            area1 = 3;
        }
        
        if(x2 >= 0 && y2 >= 0){
            area2 = 1;
        }else if (x2 >= 0 && y2 < 0) {
            area2 = 4;
        }else if (x2 < 0 && y2 >= 0) {
            area2 = 2;
        }else {
            area2 = 3;
        }


        // Only moves within one quadrant are judged; a move across an axis returns 0 and adds
        // nothing. Within a quadrant, a rising slope means counter-clockwise. Example with center
        // (250,384): going from (350,384) to (350,334) gives k1 = 0/100 = 0 and k2 = 50/100 = 0.5,
        // so res is 2 and 50 is added to the counter-clockwise total.
        if(area1 == area2){
            switch (area1) {
            case 1:
                if(k2 > k1){
                    res = 2;
                }else {
                    res = 1;
                }
                break;
            case 2:
                if(k2 > k1){
                    res = 2;
                }else {
                    res = 1;
                }
                break;
            case 3:
                if(k2 > k1){
                    res = 2;
                }else {
                    res = 1;
                }
                break;
            case 4:
                if(k2 > k1){
                    res = 2;
                }else {
                    res = 1;
                }
                break;
            default:
                break;
            }
        }

        // Counting in one direction zeroes the other total, so after a reversal the count starts
        // again from nothing.
        if(res == 1){
            mClockWiseCircumference = (float) (mClockWiseCircumference + distance);
            mCountClockWiseCircumference = 0;
        }
        if (res == 2) {
            mCountClockWiseCircumference = (float) (mCountClockWiseCircumference + distance);
            mClockWiseCircumference = 0;
        }
        return res;
    }
    
    public void setGestureListener(IYCServiceCallbackListener mGestureListener) {
        this.mListener = mGestureListener;
    }
    
    /**
     * Must be called before touches arrive: until then screenWidth is 0, so only touches at x of 0
     * or less count as left-half, and the ring center stays at (0,0).
     */
    public void setScreenWH(int mScreenWidth,int mScreenHeight){
        this.screenWidth = mScreenWidth;
        this.screenHeight = mScreenHeight;
        circleR.x = CIRCLE_CENTER_X;
        circleR.y = CIRCLE_CENTER_Y;
    }
}
