/*
 * Groups four joint nodes of one finger and carries them through a Parcel. writeToParcel writes
 * the nodes in a fixed order and the Parcel constructor reads them back in that same order, so
 * both sequences must change together.
 */
package com.zaltadex.core;

import android.os.Parcel;
import android.os.Parcelable;

public class InVisionBone implements Parcelable {

    public InVisionNode distal;
    public InVisionNode middle;
    public InVisionNode proximal;
    public InVisionNode metacarpal;

    /**
     * Every node starts with zeroed points; the Parcel path instead keeps whatever was written,
     * and a node written as null reads back as null.
     */
    public InVisionBone() {
        this.distal = new InVisionNode();
        this.middle = new InVisionNode();
        this.proximal = new InVisionNode();
        this.metacarpal = new InVisionNode();
    }

    public InVisionBone(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel source) {
        distal = source.readParcelable(InVisionNode.class.getClassLoader());
        middle = source.readParcelable(InVisionNode.class.getClassLoader());
        proximal = source.readParcelable(InVisionNode.class.getClassLoader());
        metacarpal = source.readParcelable(InVisionNode.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(distal, flags);
        dest.writeParcelable(middle, flags);
        dest.writeParcelable(proximal, flags);
        dest.writeParcelable(metacarpal, flags);
    }

    public static final Creator<InVisionBone> CREATOR = new Creator<InVisionBone>() {
        public InVisionBone createFromParcel(Parcel source) {
            return new InVisionBone(source);
        }

        public InVisionBone[] newArray(int size) {
            return new InVisionBone[size];
        }
    };
}
