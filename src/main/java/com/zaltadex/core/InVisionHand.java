/*
 * Describes one tracked hand: an id, gesture code, palm size, region rectangle, position and
 * direction points, five finger records and a hand type. writeToParcel and the Parcel constructor
 * walk the same twelve fields in the same order, so primitive and nested values line up when read
 * back. A freshly constructed hand has zeroed numbers, empty nested objects and hand type -1.
 */
package com.zaltadex.core;

import android.os.Parcel;
import android.os.Parcelable;

public class InVisionHand implements Parcelable {

    /** hand id */
    public int id;

    /** gesture */
    public int gesture;

    /** palm size */
    public double palmSize;

    /** region rect */
    public InVisionRect regionRect;

    /** position */
    public InVisionPoint3D32f position;

    /** direction */
    public InVisionPoint3D32f direction;

    /** this hand's five fingers */
    public InVisionFingers thumb;
    public InVisionFingers index;
    public InVisionFingers middle;
    public InVisionFingers ring;
    public InVisionFingers little;

    /**
     * Defaults to -1 in the no-arg constructor, while the other numbers default to 0.
     */
    public int handType;

    public InVisionHand() {
        this.id = 0;
        this.gesture = 0;
        this.palmSize = 0;
        this.regionRect = new InVisionRect();
        this.position = new InVisionPoint3D32f();
        this.direction = new InVisionPoint3D32f();
        this.thumb = new InVisionFingers();
        this.index = new InVisionFingers();
        this.middle = new InVisionFingers();
        this.ring = new InVisionFingers();
        this.little = new InVisionFingers();
        this.handType = -1;
    }

    public InVisionHand(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Each nested value is read with its own class loader; a field written as null reads back as
     * null rather than as an empty object.
     */
    private void readFromParcel(Parcel source) {
        id = source.readInt();
        gesture = source.readInt();
        palmSize = source.readDouble();
        regionRect = source.readParcelable(InVisionRect.class.getClassLoader());
        position = source.readParcelable(InVisionPoint3D32f.class.getClassLoader());
        direction = source.readParcelable(InVisionPoint3D32f.class.getClassLoader());
        thumb = source.readParcelable(InVisionFingers.class.getClassLoader());
        index = source.readParcelable(InVisionFingers.class.getClassLoader());
        middle = source.readParcelable(InVisionFingers.class.getClassLoader());
        ring = source.readParcelable(InVisionFingers.class.getClassLoader());
        little = source.readParcelable(InVisionFingers.class.getClassLoader());
        handType = source.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * palmSize goes out as a double between the two leading ints and the nested objects; a field
     * added here must be added at the same spot in readFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(gesture);
        dest.writeDouble(palmSize);
        dest.writeParcelable(regionRect, flags);
        dest.writeParcelable(position, flags);
        dest.writeParcelable(direction, flags);
        dest.writeParcelable(thumb, flags);
        dest.writeParcelable(index, flags);
        dest.writeParcelable(middle, flags);
        dest.writeParcelable(ring, flags);
        dest.writeParcelable(little, flags);
        dest.writeInt(handType);
    }

    public static final Creator<InVisionHand> CREATOR = new Creator<InVisionHand>() {
        public InVisionHand createFromParcel(Parcel source) {
            return new InVisionHand(source);
        }

        public InVisionHand[] newArray(int size) {
            return new InVisionHand[size];
        }
    };
}
