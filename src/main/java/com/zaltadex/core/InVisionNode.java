/*
 * Pairs a position point with a direction point and parcels them as two nested points, position
 * first.
 */
package com.zaltadex.core;

import android.os.Parcel;
import android.os.Parcelable;

public class InVisionNode implements Parcelable {

    public InVisionPoint3D32f position;
    public InVisionPoint3D32f direction;

    /**
     * Both points start at the origin.
     */
    public InVisionNode() {
        this.position = new InVisionPoint3D32f();
        this.direction = new InVisionPoint3D32f();
    }

    public InVisionNode(Parcel source) {
        readFromParcel(source);
    }

    /**
     * The read order mirrors writeToParcel; swapping either side would exchange position and
     * direction without any error.
     */
    private void readFromParcel(Parcel source) {
        position = source.readParcelable(InVisionPoint3D32f.class.getClassLoader());
		direction = source.readParcelable(InVisionPoint3D32f.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeParcelable(direction, flags);
    }

    public static final Creator<InVisionNode> CREATOR = new Creator<InVisionNode>() {
        public InVisionNode createFromParcel(Parcel source) {
            return new InVisionNode(source);
        }

        public InVisionNode[] newArray(int size) {
            return new InVisionNode[size];
        }
    };
}
