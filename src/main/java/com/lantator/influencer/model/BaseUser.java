/*
 * Holds the user fields shared by its subclasses: an id string, names, a head image address, a
 * badge count and follow and invite flags. They are parceled in a fixed sequence. The fields are
 * protected, so subclasses such as BaseGroup and BasePhoto can read them directly. Those
 * subclasses call this class's Parcel constructor and writeToParcel before handling their own
 * fields. The order defined here is therefore the start of every subclass's parcel stream.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseUser implements Parcelable {

    protected String uidstr;
    protected String fullname;

    protected String user_headimg;
    protected boolean is_follow;

    protected boolean is_invite;//是否已经邀请标记
    protected String first_name;
    protected String last_name;
    protected String badge_count;


    public BaseUser() {
    }

    /**
     * Reads the fields in writeToParcel's order; both flags were written as one byte each, and a
     * nonzero byte means true.
     */
    public BaseUser(Parcel in) {
        uidstr = in.readString();
        fullname = in.readString();
        user_headimg = in.readString();
        is_follow = in.readByte() != 0;
        is_invite = in.readByte() != 0;
        first_name = in.readString();
        last_name = in.readString();
        badge_count = in.readString();
    }

    /**
     * Builds plain BaseUser objects from a Parcel. Subclasses declare their own CREATOR that calls
     * their own Parcel constructor.
     */
    public static final Creator<BaseUser> CREATOR = new Creator<BaseUser>() {
        @Override
        public BaseUser createFromParcel(Parcel in) {
            return new BaseUser(in);
        }

        @Override
        public BaseUser[] newArray(int size) {
            return new BaseUser[size];
        }
    };

    public String getBadge_count() {
        return badge_count;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getUidstr() {
        return uidstr;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public boolean isIs_invite() {
        return is_invite;
    }

    public void setBadge_count(String badge_count) {
        this.badge_count = badge_count;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_invite(boolean is_invite) {
        this.is_invite = is_invite;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setUidstr(String uidstr) {
        this.uidstr = uidstr;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    @Override
    public String toString() {
        // Only uidstr, fullname, user_headimg and is_follow are printed; the invite flag, the
        // split names and the badge count are not.
        return "BaseUser [uidstr=" + uidstr + ", fullname=" + fullname + ", user_headimg=" + user_headimg
                + ", is_follow=" + is_follow + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order, or adding a field, also shifts where every subclass's own fields
        // begin. Both the reads here and those in subclasses must stay aligned.
        dest.writeString(uidstr);
        dest.writeString(fullname);
        dest.writeString(user_headimg);
        dest.writeByte((byte) (is_follow ? 1 : 0));
        dest.writeByte((byte) (is_invite ? 1 : 0));
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(badge_count);
    }
}
