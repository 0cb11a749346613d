/*
 * Adds a photo id to LikeCommentModel and extends its parcel sequence. The Parcel constructor lets
 * the parent read all of its fields first and then reads photo_id. writeToParcel writes the
 * parent's data first and then appends photo_id, so photo_id is always the last value in the
 * parcel.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：赞留言照片
 */
public class PhotoLikeCommentModel extends LikeCommentModel implements Parcelable {

    protected String photo_id;

    public PhotoLikeCommentModel(Parcel source) {
        super(source);
        this.photo_id = source.readString();
    }

    public PhotoLikeCommentModel() {
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.photo_id);
    }

    public static final Creator<PhotoLikeCommentModel> CREATOR = new Creator<PhotoLikeCommentModel>() {
        @Override
        public PhotoLikeCommentModel createFromParcel(Parcel source) {
            return new PhotoLikeCommentModel(source);
        }

        @Override
        public PhotoLikeCommentModel[] newArray(int size) {
            return new PhotoLikeCommentModel[size];
        }
    };
}
