package com.zaltadex.animator;

/**
 * Called when an animation ends, with the number the animation was started with.
 */
public interface AnimatorEndListener {
    void onAnimationEnd(int animationNo);
}
