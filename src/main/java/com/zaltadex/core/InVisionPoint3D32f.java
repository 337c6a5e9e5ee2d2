/*
 * Stores a three-component float point and parcels it as three floats in x, y, z order, read back
 * in the same order by the Parcel constructor.
 */
package com.zaltadex.core;

import android.os.Parcel;
import android.os.Parcelable;

public class InVisionPoint3D32f implements Parcelable {

    public float x;
    public float y;
    public float z;

    /**
     * Starts at the origin.
     */
    public InVisionPoint3D32f() {
		this.x = 0;
		this.y = 0;
		this.z = 0;
    }

    public InVisionPoint3D32f(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel source) {
        x = source.readFloat();
        y = source.readFloat();
        z = source.readFloat();
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(z);
    }

    public static final Creator<InVisionPoint3D32f> CREATOR = new Creator<InVisionPoint3D32f>() {
        public InVisionPoint3D32f createFromParcel(Parcel source) {
            return new InVisionPoint3D32f(source);
        }

        public InVisionPoint3D32f[] newArray(int size) {
            return new InVisionPoint3D32f[size];
        }
    };
}
