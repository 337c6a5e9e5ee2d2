package com.zaltadex.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Builds value animators that scale (type 1) or fade (type 2) views, and plays them together.
 */
public class AnimatorFactory {

    public static final int TYPE_SCALE = 1;
    public static final int TYPE_ALPHA = 2;

    /**
     * How an animator plays against the first one: WITH at the same time, BEFORE after it (the
     * first plays before it).
     */
    public enum AnimatorOrder {
        WITH, BEFORE
    }

    public static ValueAnimator createAnimator(final int type, final View[] views, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                for (View view : views) {
                    if (type == TYPE_SCALE) {
                        view.setScaleX(value);
                        view.setScaleY(value);
                    } else if (type == TYPE_ALPHA) {
                        view.setAlpha(value);
                    }
                }
            }
        });
        return animator;
    }

    /**
     * Plays the animators in the given orders over duration ms in all. An animator played BEFORE
     * gets what the first one leaves of the duration; without one, every animator runs the whole
     * duration. The listener gets animationNo at the end.
     */
    public static void startAnimation(final int animationNo, ValueAnimator[] animators, AnimatorOrder[] orders,
                                      int duration, TimeInterpolator interpolator, final AnimatorEndListener listener) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(animators[0]);
        boolean sequential = false;
        for (int i = 1; i < animators.length; i++) {
            if (orders[i] == AnimatorOrder.BEFORE) {
                animators[i].setDuration(duration - animators[0].getDuration());
                builder.before(animators[i]);
                sequential = true;
            } else {
                builder.with(animators[i]);
            }
        }
        if (!sequential) {
            set.setDuration(duration);
        }
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animationNo);
                }
            }
        });
        set.start();
    }
}
