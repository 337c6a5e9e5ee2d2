/*
 * Holds one finger's id, length, width and bone chain, and parcels them as an int, two floats and
 * a nested bone, in that order.
 */
package com.zaltadex.core;

import android.os.Parcel;
import android.os.Parcelable;

public class InVisionFingers implements Parcelable {

    public int id;
    public float length;
    public float width;
    public InVisionBone bone;

	public InVisionFingers() {
        id = 0;
        length = 0;
        width = 0;
        bone = new InVisionBone();
    }

    public InVisionFingers(Parcel source) {
		readFromParcel(source);
    }

	/**
	 * Reads fields in exactly the order writeToParcel writes them; the bone's class loader lets
	 * the nested type be rebuilt.
	 */
	private void readFromParcel(Parcel source) {
        id = source.readInt();
        length = source.readFloat();
        width = source.readFloat();
        bone = source.readParcelable(InVisionBone.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeFloat(length);
        dest.writeFloat(width);
        dest.writeParcelable(bone, flags);
    }

    public static final Creator<InVisionFingers> CREATOR = new Creator<InVisionFingers>() {
		public InVisionFingers createFromParcel(Parcel source) {
            return new InVisionFingers(source);
        }

		public InVisionFingers[] newArray(int size) {
            return new InVisionFingers[size];
        }
    };
}
