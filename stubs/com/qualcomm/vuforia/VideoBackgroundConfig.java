// Stand-in for the Vuforia engine's video background set-up (on/off, synchronous, position and size on screen).
package com.qualcomm.vuforia;

public class VideoBackgroundConfig {

    private boolean mEnabled;
    private boolean mSynchronous;
    private Vec2I mPosition = new Vec2I(0, 0);
    private Vec2I mSize = new Vec2I(0, 0);

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setSynchronous(boolean synchronous) {
        mSynchronous = synchronous;
    }

    public void setPosition(Vec2I position) {
        mPosition = position;
    }

    public void setSize(Vec2I size) {
        mSize = size;
    }

    public Vec2I getSize() {
        return mSize;
    }
}
