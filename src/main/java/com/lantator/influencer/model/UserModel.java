/*
 * Holds a user's full profile as plain fields that are filled and read one by one through setters
 * and getters, with no logic between them. Every field is a String except gender, which is an int,
 * so counts, times, levels and badge values arrive and leave as text. Fields that a reply or row
 * does not set stay null, and gender stays 0.
 */
package com.lantator.influencer.model;

/**
 * The full profile of a user, as the User/ replies send it and table user stores it. Parcelled
 * only as its BaseUser part.
 */
public class UserModel extends BaseUser {

    /**
     * user_id and login_name are held apart from the BaseUser part; this class never reads or
     * writes BaseUser fields.
     */
    private String user_id;
    private String login_name;
    /**
     * This is the only non-String field. No mapping of its values is kept in this class, and an
     * unset gender reads as 0.
     */
    private int gender;
    private String location;
    private String email;
    private String us_class;
    private String class_id;
    private String url;
    private String description;
    private String locale;
    /**
     * Counts are kept as text, so arithmetic needs a parse first: Integer.parseInt("12") gives 12,
     * while a null or empty value throws NumberFormatException. The same holds for grid_amount and
     * photo_amount.
     */
    private String fance_amount;
    private String follow_amount;
    /**
     * There is one account field per outside service. Each is text and stays null when it is never
     * set.
     */
    private String weibo_account;
    private String facebook_account;
    private String instagram_account;
    private String qq_account;
    private String wechatAccount;
    /**
     * The three time fields hold whatever text was set; nothing here parses or checks their
     * format.
     */
    private String create_time;
    private String format_time;
    private String date_time;
    /**
     * first_register and login_type are text too, so any flag meaning is up to the reader; nothing
     * here turns them into booleans.
     */
    private String first_register;
    private String login_type;
    private String grid_amount;
    private String photo_amount;
    /**
     * The thirteen badges are separate fields, not an array. Code that walks them must call
     * getBadge_1 through getBadge_13 by name, and adding a badge means a new field, getter and
     * setter.
     */
    private String badge_1;
    private String badge_2;
    private String badge_3;
    private String badge_4;
    private String badge_5;
    private String badge_6;
    private String badge_7;
    private String badge_8;
    private String badge_9;
    private String badge_10;
    private String badge_11;
    private String badge_12;
    private String badge_13;
    /**
     * Level and stage are text as well, so compare them as numbers only after parsing.
     */
    private String user_level;
    private String user_level_stage;

    /**
     * Leaves every field at its default, for code that builds the object first and fills it
     * through the setters.
     */
    public UserModel() {
    }

    /**
     * Getters return the stored value as is, with no default, so an unset String field reads as
     * null.
     */
    public String getBadge_1() {
        return badge_1;
    }

    /**
     * Getters and setters are listed alphabetically, so badge_10 to badge_13 sit between badge_1
     * and badge_2.
     */
    public String getBadge_10() {
        return badge_10;
    }

    public String getBadge_11() {
        return badge_11;
    }

    public String getBadge_12() {
        return badge_12;
    }

    public String getBadge_13() {
        return badge_13;
    }

    public String getBadge_2() {
        return badge_2;
    }

    public String getBadge_3() {
        return badge_3;
    }

    public String getBadge_4() {
        return badge_4;
    }

    public String getBadge_5() {
        return badge_5;
    }

    public String getBadge_6() {
        return badge_6;
    }

    public String getBadge_7() {
        return badge_7;
    }

    public String getBadge_8() {
        return badge_8;
    }

    public String getBadge_9() {
        return badge_9;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook_account() {
        return facebook_account;
    }

    public String getFance_amount() {
        return fance_amount;
    }

    public String getFirst_register() {
        return first_register;
    }

    public String getFollow_amount() {
        return follow_amount;
    }

    public String getFormat_time() {
        return format_time;
    }

    /**
     * Unlike the String getters, this cannot return null; an unset gender reads as 0.
     */
    public int getGender() {
        return gender;
    }

    public String getGrid_amount() {
        return grid_amount;
    }

    public String getInstagram_account() {
        return instagram_account;
    }

    public String getLocale() {
        return locale;
    }

    public String getLocation() {
        return location;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getPhoto_amount() {
        return photo_amount;
    }

    public String getQq_account() {
        return qq_account;
    }

    public String getUrl() {
        return url;
    }

    public String getUs_class() {
        return us_class;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_level_stage() {
        return user_level_stage;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getWeibo_account() {
        return weibo_account;
    }

    /**
     * Setters store the value unchanged, with no check or trimming, so null or empty text is kept
     * as given.
     */
    public void setBadge_1(String badge_1) {
        this.badge_1 = badge_1;
    }

    public void setBadge_10(String badge_10) {
        this.badge_10 = badge_10;
    }

    public void setBadge_11(String badge_11) {
        this.badge_11 = badge_11;
    }

    public void setBadge_12(String badge_12) {
        this.badge_12 = badge_12;
    }

    public void setBadge_13(String badge_13) {
        this.badge_13 = badge_13;
    }

    public void setBadge_2(String badge_2) {
        this.badge_2 = badge_2;
    }

    public void setBadge_3(String badge_3) {
        this.badge_3 = badge_3;
    }

    public void setBadge_4(String badge_4) {
        this.badge_4 = badge_4;
    }

    public void setBadge_5(String badge_5) {
        this.badge_5 = badge_5;
    }

    public void setBadge_6(String badge_6) {
        this.badge_6 = badge_6;
    }

    public void setBadge_7(String badge_7) {
        this.badge_7 = badge_7;
    }

    public void setBadge_8(String badge_8) {
        this.badge_8 = badge_8;
    }

    public void setBadge_9(String badge_9) {
        this.badge_9 = badge_9;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook_account(String facebook_account) {
        this.facebook_account = facebook_account;
    }

    public void setFance_amount(String fance_amount) {
        this.fance_amount = fance_amount;
    }

    public void setFirst_register(String first_register) {
        this.first_register = first_register;
    }

    public void setFollow_amount(String follow_amount) {
        this.follow_amount = follow_amount;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrid_amount(String grid_amount) {
        this.grid_amount = grid_amount;
    }

    public void setInstagram_account(String instagram_account) {
        this.instagram_account = instagram_account;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setPhoto_amount(String photo_amount) {
        this.photo_amount = photo_amount;
    }

    public void setQq_account(String qq_account) {
        this.qq_account = qq_account;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUs_class(String us_class) {
        this.us_class = us_class;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_level_stage(String user_level_stage) {
        this.user_level_stage = user_level_stage;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public void setWeibo_account(String weibo_account) {
        this.weibo_account = weibo_account;
    }
}
