// Stand-in for the Vuforia engine's type tag of trackers and results (a type and the type it derives from).
package com.qualcomm.vuforia;

public final class Type {

    private final String mName;
    private final Type mParent;

    Type(String name, Type parent) {
        mName = name;
        mParent = parent;
    }

    boolean isOfType(Type type) {
        for (Type t = this; t != null; t = t.mParent) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return mName;
    }
}
