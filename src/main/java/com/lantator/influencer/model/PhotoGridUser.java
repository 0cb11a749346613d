package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user in a grid photo's like list.
 * Its own CREATOR makes lists read from a parcel hold this class, not BaseUser.
 */
public class PhotoGridUser extends BaseUser implements Parcelable {

    public static final Creator<PhotoGridUser> CREATOR = new Creator<PhotoGridUser>() {
        @Override
        public PhotoGridUser createFromParcel(Parcel source) {
            return new PhotoGridUser(source);
        }

        @Override
        public PhotoGridUser[] newArray(int size) {
            return new PhotoGridUser[size];
        }
    };

    public PhotoGridUser() {
    }

    public PhotoGridUser(Parcel in) {
        super(in);
    }
}
