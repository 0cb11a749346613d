/*
 * Collects the values of one Event/ request. Every field can be set, but only type can be read
 * back, so code that branches on the request kind uses getType(). Unset fields keep Java defaults:
 * null for text and images, 0 for page, story_id and the coordinates, and false for
 * progress_finish.
 */
package com.lantator.influencer.model.request;

/**
 * Body of the Event/ requests, sent as JSON in the data field: field names are the keys.
 */
public class RequestEvent extends BaseAsk {

    private String event_id;
    /**
     * story_id is an int while event_id is text, matching the types in RequestStory.
     */
    private int story_id;
    private String uidstr;
    private String type;
    private int page;
    private String tag;
    private String text;
    /**
     * Uses the story picture pair, so event and story requests carry images in the same shape.
     */
    private RequestStory.RSImage[] images;
    private String location;
    private double latitude;
    private double longitude;
    private boolean progress_finish;
    private String platform;

    public String getType() {
        return type;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setImages(RequestStory.RSImage[] images) {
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProgress_finish(boolean progress_finish) {
        this.progress_finish = progress_finish;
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
}
