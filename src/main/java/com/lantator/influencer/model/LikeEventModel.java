package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user in an event's like list.
 * Its own CREATOR makes lists read from a parcel hold this class, not BaseUser.
 */
public class LikeEventModel extends BaseUser implements Parcelable {

    public static final Creator<LikeEventModel> CREATOR = new Creator<LikeEventModel>() {
        @Override
        public LikeEventModel createFromParcel(Parcel source) {
            return new LikeEventModel(source);
        }

        @Override
        public LikeEventModel[] newArray(int size) {
            return new LikeEventModel[size];
        }
    };

    public LikeEventModel() {
    }

    public LikeEventModel(Parcel in) {
        super(in);
    }
}
