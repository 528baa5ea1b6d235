package com.belsaria.wallpaper.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel (picture category). Parcelable so it can travel in an Intent; not Serializable, or
 * putExtra would be ambiguous.
 */
public class Channel implements Parcelable {
    public int id;
    public String names;
    /**
     * A path relative to the base URL.
     */
    public String image;
    public String describe;
    /**
     * 关注：1未关注 2已关注
     */
    public int follow;
    /**
     * Three dot-separated integers "R.G.B", e.g. "253.205.147".
     */
    public String color;

    public Channel() {
    }

    protected Channel(Parcel in) {
        id = in.readInt();
        names = in.readString();
        image = in.readString();
        describe = in.readString();
        follow = in.readInt();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(names);
        dest.writeString(image);
        dest.writeString(describe);
        dest.writeInt(follow);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
