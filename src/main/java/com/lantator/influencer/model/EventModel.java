/*
 * Holds one story event with its text, hashtags, place, times, progress and badge values, and its
 * photo and progress lists. It travels between components as a Parcelable. The parent writes its
 * own data first, and this class appends its fields after it in one fixed order. The constructor
 * that takes a Parcel must read in exactly the order writeToParcel writes. Adding or moving a
 * field means changing both methods the same way, or every later value is read from the wrong
 * place. The getters and setters only pass values in and out: none of them checks or converts
 * anything.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One event (moment) of a story's time line. The share, report, comment and like counts, is_like
 * and the comment and like lists come from SoicalAmount; this class adds its own fields after
 * them.
 */
public class EventModel extends SoicalAmount implements Parcelable {

    /**
     * The event id is kept as a String, unlike story_id and progress_id, which are ints.
     */
    private String event_id;
    private int story_id;
    private int progress_id;
    private String text;
    private List<String> hashtags;
    private boolean is_story_creator;
    private String location;
    /**
     * coordinate is stored next to latitude and longitude, but nothing here keeps the two forms in
     * agreement; each has its own setter.
     */
    private String coordinate;
    private double latitude;
    private double longitude;
    private boolean status;
    /**
     * Unix time in seconds.
     */
    private long addtime;
    /**
     * Like addtime, this is a plain long; multiply by 1000 before using it as Java millisecond
     * time.
     */
    private long updatetime;
    private int sort;
    private int picture_amount;
    private boolean progress_finish;
    private String tag;
    private boolean is_finish;
    private int event_amount;
    private int progress;
    private int permission;
    /**
     * The capitalised badge fields are assigned in their setters without this, because the
     * parameter names differ in case.
     */
    private String BadgeLevelUP;
    private String BadgeLevel;
    /**
     * Protected, unlike the other fields, so subclasses can reach it directly.
     */
    protected boolean is_allow;
    private ArrayList<PhotoModel> photo_lists;
    private ArrayList<ProgressBase> progress_lists;

    /**
     * Used by Parcel readers, including readList in classes that hold lists of events, to rebuild
     * instances through the Parcel constructor.
     */
    public static final Creator<EventModel> CREATOR = new Creator<EventModel>() {
        @Override
        public EventModel createFromParcel(Parcel source) {
            return new EventModel(source);
        }

        @Override
        public EventModel[] newArray(int size) {
            return new EventModel[size];
        }
    };

    /**
     * Leaves every field at its Java default, with both lists null, for the setters to fill.
     */
    public EventModel() {
    }

    /**
     * Reads after the SoicalAmount data, in the order writeToParcel writes.
     */
    public EventModel(Parcel src) {
        // The parent's data precedes this class's data in the parcel, so it must be read first.
        super(src);
        event_id = src.readString();
        story_id = src.readInt();
        progress_id = src.readInt();
        text = src.readString();
        // A list written as null reads back as null here.
        hashtags = src.createStringArrayList();
        // Booleans travel as one byte, 1 or 0; any other byte reads as false.
        is_story_creator = src.readByte() == 1;
        location = src.readString();
        coordinate = src.readString();
        latitude = src.readDouble();
        longitude = src.readDouble();
        status = src.readByte() == 1;
        // Read as two longs, matching the two writeLong calls.
        addtime = src.readLong();
        updatetime = src.readLong();
        sort = src.readInt();
        picture_amount = src.readInt();
        progress_finish = src.readByte() == 1;
        tag = src.readString();
        is_finish = src.readByte() == 1;
        event_amount = src.readInt();
        progress = src.readInt();
        permission = src.readInt();
        BadgeLevelUP = src.readString();
        BadgeLevel = src.readString();
        is_allow = src.readByte() == 1;
        // The lists are created before reading, so a list written as null comes back here as an
        // empty list, not as null.
        photo_lists = new ArrayList<PhotoModel>();
        // The class loaders let readList rebuild the element types that writeList recorded.
        src.readList(photo_lists, PhotoModel.class.getClassLoader());
        progress_lists = new ArrayList<ProgressBase>();
        src.readList(progress_lists, ProgressBase.class.getClassLoader());
    }

    public long getAddtime() {
        return addtime;
    }

    public String getBadgeLevel() {
        return BadgeLevel;
    }

    public String getBadgeLevelUP() {
        return BadgeLevelUP;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getEvent_amount() {
        return event_amount;
    }

    public String getEvent_id() {
        return event_id;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this model.
     */
    public List<String> getHashtags() {
        return hashtags;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPermission() {
        return permission;
    }

    public ArrayList<PhotoModel> getPhoto_lists() {
        // The returned list is the model's own, not a copy.
        return photo_lists;
    }

    public int getPicture_amount() {
        return picture_amount;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgress_id() {
        return progress_id;
    }

    public ArrayList<ProgressBase> getProgress_lists() {
        // The returned list is the model's own, not a copy.
        return progress_lists;
    }

    public int getSort() {
        return sort;
    }

    public int getStory_id() {
        return story_id;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public boolean isIs_allow() {
        return is_allow;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public boolean isIs_story_creator() {
        return is_story_creator;
    }

    public boolean isProgress_finish() {
        return progress_finish;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setBadgeLevel(String badgeLevel) {
        BadgeLevel = badgeLevel;
    }

    public void setBadgeLevelUP(String badgeLevelUP) {
        BadgeLevelUP = badgeLevelUP;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setEvent_amount(int event_amount) {
        this.event_amount = event_amount;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setHashtags(List<String> hashtags) {
        // Keeps the caller's list reference as given.
        this.hashtags = hashtags;
    }

    public void setIs_allow(boolean is_allow) {
        this.is_allow = is_allow;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

    public void setIs_story_creator(boolean is_story_creator) {
        this.is_story_creator = is_story_creator;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPhoto_lists(ArrayList<PhotoModel> photo_lists) {
        // Keeps the caller's list reference; a later change by the caller changes this model.
        this.photo_lists = photo_lists;
    }

    public void setPicture_amount(int picture_amount) {
        this.picture_amount = picture_amount;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgress_finish(boolean progress_finish) {
        this.progress_finish = progress_finish;
    }

    public void setProgress_id(int progress_id) {
        this.progress_id = progress_id;
    }

    public void setProgress_lists(ArrayList<ProgressBase> progress_lists) {
        this.progress_lists = progress_lists;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStory_id(int story_id) {
        this.story_id = story_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public int describeContents() {
        // Takes the parent's value unchanged.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent is written first, matching the Parcel constructor, which calls super(src)
        // before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeString(event_id);
        dest.writeInt(story_id);
        dest.writeInt(progress_id);
        dest.writeString(text);
        dest.writeStringList(hashtags);
        dest.writeByte((byte) (is_story_creator ? 1 : 0));
        dest.writeString(location);
        dest.writeString(coordinate);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeLong(addtime);
        dest.writeLong(updatetime);
        dest.writeInt(sort);
        dest.writeInt(picture_amount);
        dest.writeByte((byte) (progress_finish ? 1 : 0));
        dest.writeString(tag);
        dest.writeByte((byte) (is_finish ? 1 : 0));
        dest.writeInt(event_amount);
        dest.writeInt(progress);
        dest.writeInt(permission);
        dest.writeString(BadgeLevelUP);
        dest.writeString(BadgeLevel);
        dest.writeByte((byte) (is_allow ? 1 : 0));
        // writeList writes each element with its type, which the reader later resolves through the
        // class loaders it passes in.
        dest.writeList(photo_lists);
        dest.writeList(progress_lists);
    }
}
