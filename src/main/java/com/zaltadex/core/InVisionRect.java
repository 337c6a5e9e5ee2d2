/*
 * Stores integer minimum and maximum x and y bounds and parcels them as four ints in xMin, yMin,
 * xMax, yMax order.
 */
package com.zaltadex.core;

import android.os.Parcel;
import android.os.Parcelable;

public class InVisionRect implements Parcelable {

    public int xMin, yMin, xMax, yMax;

    public InVisionRect() {
        this.xMin = 0;
        this.yMin = 0;
        this.xMax = 0;
        this.yMax = 0;
    }

    public InVisionRect(Parcel source) {
        readFromParcel(source);
    }

	/**
	 * Reads the ints in the write order; a swap here would transpose corners without any error.
	 */
	private void readFromParcel(Parcel source) {
        xMin = source.readInt();
        yMin = source.readInt();
        xMax = source.readInt();
        yMax = source.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(xMin);
        dest.writeInt(yMin);
        dest.writeInt(xMax);
        dest.writeInt(yMax);
    }

    public static final Creator<InVisionRect> CREATOR = new Creator<InVisionRect>() {
        public InVisionRect createFromParcel(Parcel source) {
            return new InVisionRect(source);
        }

        public InVisionRect[] newArray(int size) {
            return new InVisionRect[size];
        }
    };

}
