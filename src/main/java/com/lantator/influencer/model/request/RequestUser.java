/*
 * Gathers the values of one User/ request. Three constructors cover the common cases: empty, the
 * target user only, and the profile edit set. Everything else goes through setters, and only type
 * and uidstr can be read back.
 */
package com.lantator.influencer.model.request;

/**
 * Body of the User/ requests, sent as JSON in the data field: field names are the keys.
 */
public class RequestUser extends BaseAsk {

    private String type;
    private String uidstr;
    private String user_name;
    private String password;
    private String token;
    private String openid;
    private int page;
    /**
     * count is text while page is an int, so they are set in different forms, as in setCount("20")
     * with setPage(2).
     */
    private String count;
    private String filter;
    private String user_headimg;
    private String fullname;
    private String first_name;
    private String last_name;
    private String description;
    private String url;
    private String location;
    private String yun_userid;
    private String channel_id;

    /**
     * Leaves all fields null and page 0, for requests built through setters.
     */
    public RequestUser() {
    }

    /**
     * The user the request is about: followed, unfollowed or whose profile is asked for.
     */
    public RequestUser(String uidstr) {
        this.uidstr = uidstr;
    }

    /**
     * The profile fields that User/modify saves.
     */
    public RequestUser(String user_headimg, String fullname, String first_name, String last_name,
                       String description, String url, String location) {
        // fullname, first_name, last_name, description, url and location have no setter, so only
        // this constructor fills them. type and uidstr stay null here.
        this.user_headimg = user_headimg;
        this.fullname = fullname;
        this.first_name = first_name;
        this.last_name = last_name;
        this.description = description;
        this.url = url;
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public String getUidstr() {
        return uidstr;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUidstr(String uidstr) {
        this.uidstr = uidstr;
    }

    /**
     * user_headimg is the one profile field that can also be set after construction.
     */
    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setYun_userid(String yun_userid) {
        this.yun_userid = yun_userid;
    }
}
