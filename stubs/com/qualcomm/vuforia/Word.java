// Stand-in for the Vuforia engine's word trackable: its text and the size of its box.
package com.qualcomm.vuforia;

public class Word extends Trackable {

    private final String mText;
    private final Vec2F mSize;

    Word(String text, Vec2F size) {
        mText = text;
        mSize = size;
    }

    public Vec2F getSize() {
        return mSize;
    }

    public String getStringU() {
        return mText;
    }
}
