/*
 * Carries one photo with its owner, text, tag, counts, the caller's like state and the users who
 * liked it, and moves it between components as a Parcel. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order after the BaseUser part, and CREATOR builds
 * through that constructor. Only comment_amount, large and tag have setters.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo of an event. The owner is the BaseUser part.
 */
public class PhotoModel extends BaseUser implements Parcelable {

    private String photo_id;
    private ImageBase large;
    private String text;
    private String tag;
    private int like_amount;
    private int comment_amount;
    private boolean is_like;
    /**
     * It is declared as BaseUser, yet readList rebuilds each element through the CREATOR of the
     * class written with it, so LikeEventModel or PhotoGridUser items come back as those classes.
     */
    private ArrayList<BaseUser> like_lists;

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };

    public PhotoModel() {
    }

    /**
     * Reads after the BaseUser data, in the order writeToParcel writes.
     */
    public PhotoModel(Parcel in) {
        super(in);
        photo_id = in.readString();
        large = in.readParcelable(ImageBase.class.getClassLoader());
        text = in.readString();
        tag = in.readString();
        like_amount = in.readInt();
        comment_amount = in.readInt();
        // Only a byte of 1 reads as true; writeToParcel writes 1 or 0.
        is_like = in.readByte() == 1;
        // readList appends into the list it is given, so an empty list is made first.
        like_lists = new ArrayList<BaseUser>();
        in.readList(like_lists, BaseUser.class.getClassLoader());
    }

    public int getComment_amount() {
        return comment_amount;
    }

    public ImageBase getLarge() {
        return large;
    }

    public int getLike_amount() {
        return like_amount;
    }

    /**
     * Returns the stored list itself, so changes to it show in this photo.
     */
    public List<? extends BaseUser> getLike_lists() {
        return like_lists;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setComment_amount(int comment_amount) {
        this.comment_amount = comment_amount;
    }

    public void setLarge(ImageBase large) {
        this.large = large;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(photo_id);
        // writeParcelable writes the class name before the data, and a null image comes back as
        // null from readParcelable.
        dest.writeParcelable(large, flags);
        dest.writeString(text);
        dest.writeString(tag);
        dest.writeInt(like_amount);
        dest.writeInt(comment_amount);
        dest.writeByte((byte) (is_like ? 1 : 0));
        dest.writeList(like_lists);
    }
}
