/*
 * Holds a single hand count, initialised to zero, and is not parcelable.
 */
package com.zaltadex.core;

public class InVisionHandsNum {
    /** current hand's Num */
    public int numHands;

    public InVisionHandsNum() {
        this.numHands = 0;
    }
}
