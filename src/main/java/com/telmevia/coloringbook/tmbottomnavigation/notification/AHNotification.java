/*
 * Parcelable holder for a notification's nullable message, its color and its badge count, so it
 * can be written to a Parcel and rebuilt through CREATOR.
 */
package com.telmevia.coloringbook.tmbottomnavigation.notification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class AHNotification implements Parcelable {

    @Nullable public String message;
    public int color;
    public int badgeCount;

    @Override public final int describeContents() {
        return 0;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        // Write order is message, color, badgeCount; the Parcel constructor must read in this same
        // order or the fields get each other's values.
        dest.writeString(this.message);
        dest.writeInt(this.color);
        dest.writeInt(this.badgeCount);
    }

    public AHNotification() {

    }

    public AHNotification(Parcel in) {
        this.message = in.readString();
        this.color = in.readInt();
        this.badgeCount = in.readInt();
    }

    public static final Parcelable.Creator<AHNotification> CREATOR
            = new Parcelable.Creator<AHNotification>() {
        @Override
        public final AHNotification createFromParcel(Parcel source) { return new AHNotification(source);}

        @Override
        public final AHNotification[] newArray(int size) { return new AHNotification[size];}
    };
}
