/*
 * Holds ids, group, text, permission, images, progress, a time window, a daily reminder with week
 * days, and a place. Screens fill it through setters and read back the parts they show, so every
 * one of its 23 fields can be set but only nine can be read. Arrays are stored and returned as the
 * same objects, not copies.
 */
package com.lantator.influencer.model.request;

import com.lantator.influencer.model.ImageBase;
import com.lantator.influencer.model.ProgressBase;

/**
 * Body of the Story/ requests, sent as JSON in the data field: field names are the keys.
 * Also the draft that the story editor screens fill in.
 */
public class RequestStory extends BaseAsk {

    private int story_id;
    private String group_id;
    private String group_name;
    private String group_users; // comma-separated uidstr
    private String event_id;
    private String photo_id;
    private String uidstr;
    private String type;
    private int page;
    private String tag;
    private String text;
    /**
     * A boolean, so it is false until setAllow is called.
     */
    private boolean allow;
    /**
     * An int code; this class does not say what each value means, and an unset permission is 0.
     */
    private int permission;
    private RSImage[] images;
    private ProgressBase[] progress;
    /**
     * The time fields use seconds, not milliseconds, so a value from System.currentTimeMillis()
     * must be divided by 1000 first.
     */
    private long startTime; // seconds
    private long endTime; // seconds
    /**
     * As an example, a lifetime of one day is 24 × 3600 = 86400.
     */
    private int expires; // seconds
    /**
     * As an example, 08:30 is 8 × 3600 + 30 × 60 = 30600.
     */
    private int remind_time; // seconds after midnight
    /**
     * Week days as text, paired with remind_time; the array is kept as given, and null means none
     * were set.
     */
    private String[] weeks;
    private String location;
    private double latitude;
    private double longitude;

    /**
     * Only endTime has a getter; startTime can be set but not read back from here.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored array, so editing its elements changes the draft.
     */
    public RSImage[] getImages() {
        return images;
    }

    public String getLocation() {
        return location;
    }

    public ProgressBase[] getProgress() {
        return progress;
    }

    public int getRemind_time() {
        return remind_time;
    }

    public int getStory_id() {
        return story_id;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String[] getWeeks() {
        return weeks;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * Expects the ids already joined, as in "a,b,c"; nothing here splits or checks them.
     */
    public void setGroup_users(String group_users) {
        this.group_users = group_users;
    }

    public void setImages(RSImage[] images) {
        this.images = images;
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

    public void setPage(int page) {
        this.page = page;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setProgress(ProgressBase[] progress) {
        this.progress = progress;
    }

    public void setRemind_time(int remind_time) {
        this.remind_time = remind_time;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUidstr(String uidstr) {
        this.uidstr = uidstr;
    }

    public void setWeeks(String[] weeks) {
        this.weeks = weeks;
    }

    /**
     * One picture of a story or event: the large image and its small copy.
     */
    public static class RSImage {

        /**
         * Either image stays null if its setter is never called.
         */
        private ImageBase large;
        private ImageBase small;

        public ImageBase getLarge() {
            return large;
        }

        public ImageBase getSmall() {
            return small;
        }

        public void setLarge(ImageBase large) {
            this.large = large;
        }

        public void setSmall(ImageBase small) {
            this.small = small;
        }
    }
}
