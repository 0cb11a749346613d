/*
 * Adds group fields on top of the user fields of BaseUser and carries both across a Parcel.
 * writeToParcel first lets BaseUser write its fields, then appends six group fields. The Parcel
 * constructor reads them back in that same order. Each boolean flag has two getters, such as
 * isIs_accept and is_accept, that return the same field. toString delegates to BaseUser, so it
 * shows only the user fields.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseGroup extends BaseUser implements Parcelable {
    private String group_id;        // group's id
    private String group_name;    //group_name
    private boolean is_accept;    //此用户是否接受了group
    private String grid_id;        //group's grid_id

    private boolean is_admin;
    private int story_id;            //该组所显示的story的id

    public BaseGroup() {

    }

    ;

    /**
     * super(in) must run first, because BaseUser's fields sit ahead of the group fields in the
     * stream; reading group_id earlier would take the user's first string instead.
     */
    public BaseGroup(Parcel in) {
        super(in);
        group_id = in.readString();
        group_name = in.readString();
        is_accept = in.readByte() != 0;
        grid_id = in.readString();
        is_admin = in.readByte() != 0;
        // story_id is the only int here; with the no-argument constructor it stays 0 until
        // setStory_id is called.
        story_id = in.readInt();
    }

    public static final Creator<BaseGroup> CREATOR = new Creator<BaseGroup>() {
        @Override
        public BaseGroup createFromParcel(Parcel in) {
            return new BaseGroup(in);
        }

        @Override
        public BaseGroup[] newArray(int size) {
            return new BaseGroup[size];
        }
    };

    public String getGrid_id() {
        return grid_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getStory_id() {
        return story_id;
    }

    public boolean isIs_accept() {
        return is_accept;
    }

    public boolean isIs_admin() {
        return is_admin;
    }

    public void setGrid_id(String grid_id) {
        this.grid_id = grid_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setIs_accept(boolean is_accept) {
        this.is_accept = is_accept;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public void setStory_id(int story_id) {
        this.story_id = story_id;
    }

    /**
     * Returns the same field as isIs_accept; is_admin below likewise mirrors isIs_admin.
     */
    public boolean is_accept() {
        return is_accept;
    }

    public boolean is_admin() {
        return is_admin;
    }

    @Override
    public String toString() {
        // The text comes from BaseUser and lists only its uidstr, fullname, user_headimg and
        // is_follow, never the group fields.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * The write order here, after the super call, must match the read order in the Parcel
     * constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(group_id);
        dest.writeString(group_name);
        dest.writeByte((byte) (is_accept ? 1 : 0));
        dest.writeString(grid_id);
        dest.writeByte((byte) (is_admin ? 1 : 0));
        dest.writeInt(story_id);
    }
}
