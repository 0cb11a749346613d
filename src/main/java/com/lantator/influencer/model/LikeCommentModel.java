/*
 * Extends BaseUser with the fields of a like or comment entry (an id, text, a list of mentioned
 * users, a time and an is_like flag) and makes the whole object Parcelable. The Parcel constructor
 * and writeToParcel first let BaseUser handle its own part, then read or write this class's fields
 * in one shared order. PhotoLikeCommentModel relies on this sequence and appends its own field
 * after it.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：赞留言父类
 */
public class LikeCommentModel extends BaseUser implements Parcelable {

    protected List<BaseUser> at_lists;
    protected String text;
    protected long comment_time;
    protected int comment_id;
    protected boolean is_like;

    public LikeCommentModel(Parcel in) {
        super(in);
        this.comment_id = in.readInt();
        this.text = in.readString();
        // readList appends into the list it is given, so a fresh list is created first. An
        // at_lists that was null when writeList ran reads back as an empty list, not null, because
        // the negative length it wrote makes readList add nothing.
        this.at_lists = new ArrayList<>();
        in.readList(this.at_lists, BaseUser.class.getClassLoader());
        this.comment_time = in.readLong();
        this.is_like = in.readByte()==1;
    }

    public LikeCommentModel() {
    }

    public List<BaseUser> getAt_lists() {
        return at_lists;
    }

    public int getComment_id() {
        return comment_id;
    }

    public long getComment_time() {
        return comment_time;
    }

    public String getText() {
        return text;
    }

    public void setAt_lists(List<BaseUser> at_lists) {
        this.at_lists = at_lists;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_time(long comment_time) {
        this.comment_time = comment_time;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.comment_id);
        dest.writeString(this.text);
        dest.writeList(this.at_lists);
        dest.writeLong(this.comment_time);
        dest.writeByte((byte) (this.is_like ? 1 : 0));
    }

    public static final Creator<LikeCommentModel> CREATOR = new Creator<LikeCommentModel>() {
        @Override
        public LikeCommentModel createFromParcel(Parcel source) {
            return new LikeCommentModel(source);
        }

        @Override
        public LikeCommentModel[] newArray(int size) {
            return new LikeCommentModel[size];
        }
    };
}
