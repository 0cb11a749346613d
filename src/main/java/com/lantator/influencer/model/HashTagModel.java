/*
 * Carries one hashtag record (an id, the tag text, two long timestamps and a status flag) and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must use the same field order, and the platform calls CREATOR to rebuild instances
 * from a parcel. The no-argument constructor leaves strings null, times 0 and status false until
 * the setters fill them.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：HashTag
 */
public class HashTagModel implements Parcelable {

    private String tag_id;
    private String tag;
    private long add_time;
    private long updatetime;
    private boolean status;


    /**
     * Reads fields in the same order writeToParcel writes them. If either side is reordered alone,
     * every later field gets the wrong value.
     */
    public HashTagModel(Parcel in) {
        this.tag_id = in.readString();
        this.tag = in.readString();
        this.add_time = in.readLong();
        this.updatetime = in.readLong();
        // The flag is stored as a byte, and any byte other than 1 reads back as false, so a status
        // written as 1 is the only way to get true back.
        this.status = in.readByte() == 1;
    }

    public HashTagModel() {
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_id);
        dest.writeString(this.tag);
        dest.writeLong(this.add_time);
        dest.writeLong(this.updatetime);
        dest.writeByte((byte) (this.status ? 1 : 0));
    }

    public static final Creator<HashTagModel> CREATOR = new Creator<HashTagModel>() {
        @Override
        public HashTagModel createFromParcel(Parcel source) {
            return new HashTagModel(source);
        }

        @Override
        public HashTagModel[] newArray(int size) {
            return new HashTagModel[size];
        }
    };
}
