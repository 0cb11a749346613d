/*
 * Extends BaseUser with a timed entry: progress and story ids, start, end, expiry and finish times
 * as longs, a second_amount count, a memo, a tag and a takes number. The Parcel constructor reads
 * the ten fields declared here in exactly the order writeToParcel writes them, and the platform
 * calls CREATOR to rebuild instances from that stream. The no-argument constructor leaves all
 * numbers at 0 and all strings null until the setters fill them.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：Question投票实体类
 */
public class ProgressBase extends BaseUser implements Parcelable {

    private int progress_id;
    private int story_id;
    private long start_time;
    private long end_time;
    private long expires;
    /**
     * second_amount, like the time fields, is a 64-bit long. Nothing in this class checks that
     * end_time follows start_time or that expires is positive.
     */
    private long second_amount;
    private long finish_time;
    private String memo;
    private String tag;
    private int takes;//第几期

    /**
     * The read order (start_time, end_time, memo, second_amount, expires, finish_time, takes, tag,
     * story_id, progress_id) is what has to match writeToParcel, not the order in which the fields
     * are declared.
     */
    public ProgressBase(Parcel in) {
        this.start_time = in.readLong();
        this.end_time = in.readLong();
        this.memo = in.readString();
        this.second_amount = in.readLong();
        this.expires = in.readLong();
        this.finish_time = in.readLong();
        this.takes = in.readInt();
        this.tag = in.readString();
        this.story_id = in.readInt();
        this.progress_id = in.readInt();
    }

    public ProgressBase() {
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getExpires() {
        return expires;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public String getMemo() {
        return memo;
    }

    public int getProgress_id() {
        return progress_id;
    }

    public long getSecond_amount() {
        return second_amount;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStory_id() {
        return story_id;
    }

    public String getTag() {
        return tag;
    }

    public int getTakes() {
        return takes;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setProgress_id(int progress_id) {
        this.progress_id = progress_id;
    }

    public void setSecond_amount(long second_amount) {
        this.second_amount = second_amount;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStory_id(int story_id) {
        this.story_id = story_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTakes(int takes) {
        this.takes = takes;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
        dest.writeString(this.memo);
        dest.writeLong(this.second_amount);
        dest.writeLong(this.expires);
        dest.writeLong(this.finish_time);
        dest.writeInt(this.takes);
        dest.writeString(this.tag);
        dest.writeInt(this.story_id);
        dest.writeInt(this.progress_id);
    }

    public static final Creator<ProgressBase> CREATOR = new Creator<ProgressBase>() {
        @Override
        public ProgressBase createFromParcel(Parcel source) {
            return new ProgressBase(source);
        }

        @Override
        public ProgressBase[] newArray(int size) {
            return new ProgressBase[size];
        }
    };
}
