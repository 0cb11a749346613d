/*
 * Flat data holder for the payload of a notification message: ids, a numeric type, sender,
 * receiver and group details, comment text, a photo list, a mention list and several flags. It has
 * no logic beyond getters and setters. Every field starts out null, 0 or false until set, so
 * readers have to handle missing values. NotificationModel holds it as custom_content, and
 * NotificationInfoModel holds it as message.
 */
package com.lantator.influencer.model;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：Notification broadcast 返回内容
 */
public class NotificatioInfo {

    /**
     * Identifiers and the send and expiry times are kept as strings, not numbers. Comparing or
     * sorting them is therefore textual unless a caller parses them first.
     */
    private String id;
    private String message_id;
    private String to_user_id;
    private String send_time;
    private String id_type;
    /**
     * type is the only int among the descriptive fields. It defaults to 0 when never set, so an
     * explicit 0 cannot be told apart from an absent value.
     */
    private int type;
    private String level_stage;//成长
    private String to_user_name;
    private String group_name;
    private String photo;
    private String ticker;
    private String title;
    private String to_uidstr;//接收者
    private String to_user_headimg;//接收者头像
    private String description;
    private String text;//评论的内容
    private String group_id;
    private String group_user_name;
    private String group_user_idstr;
    private String expires;//到期时间
    /**
     * These three flags default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean is_allow;//是否允许评论
    private boolean is_follow;//是否关注
    private boolean is_accept;//是否接受
    private String user_id;
    private String user_level_stage;
    private String user_level;
    /**
     * Declared as ArrayList rather than List, so setPhoto_list accepts only an ArrayList. Its
     * accessors are named getPhoto_list and setPhoto_list, without the trailing s of the field.
     */
    private ArrayList<PhotoModel> photo_lists; //图片
    private String user_headimg;
    private String user_name;
    /**
     * No code in this class builds this SpannableStringBuilder. The field is public and also has
     * accessors, so both routes read and write the same reference. Any edit made to the builder is
     * seen by everything that holds that reference.
     */
    public SpannableStringBuilder displayContent;
    private List<BaseUser> at_lists;
    private String tag;
    private String level;

    public String getGroup_user_idstr() {
        return group_user_idstr;
    }

    public String getGroup_user_name() {
        return group_user_name;
    }

    public void setGroup_user_idstr(String group_user_idstr) {
        this.group_user_idstr = group_user_idstr;
    }

    public void setGroup_user_name(String group_user_name) {
        this.group_user_name = group_user_name;
    }

    public boolean is_accept() {
        return is_accept;
    }

    public void setIs_accept(boolean is_accept) {
        this.is_accept = is_accept;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getType() {
        return type;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }


    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getLevel_stage() {
        return level_stage;
    }

    public String getUser_level_stage() {
        return user_level_stage;
    }

    public void setUser_level_stage(String user_level_stage) {
        this.user_level_stage = user_level_stage;
    }

    public void setLevel_stage(String level_stage) {
        this.level_stage = level_stage;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTo_uidstr() {
        return to_uidstr;
    }

    public void setTo_uidstr(String to_uidstr) {
        this.to_uidstr = to_uidstr;
    }

    public String getTo_user_headimg() {
        return to_user_headimg;
    }

    public void setTo_user_headimg(String to_user_headimg) {
        this.to_user_headimg = to_user_headimg;
    }

    public String getDescription() {
        return description;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * getAtList and getAt_lists return the same field, and setAtList and setAt_lists both replace
     * it, so the two name pairs are interchangeable. The list is handed out by reference, so
     * changing it changes this object.
     */
    public List<BaseUser> getAtList() {
        return at_lists;
    }

    public List<BaseUser> getAt_lists() {
        return at_lists;
    }

    public void setAtList(List<BaseUser> at_lists) {
        this.at_lists = at_lists;
    }

    public void setAt_lists(List<BaseUser> at_lists) {
        this.at_lists = at_lists;
    }

    public SpannableStringBuilder getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(SpannableStringBuilder displayContent) {
        this.displayContent = displayContent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean is_allow() {
        return is_allow;
    }

    public void setIs_allow(boolean is_allow) {
        this.is_allow = is_allow;
    }

    public boolean is_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }


    /**
     * Returns the photo_lists field itself, which is null until setPhoto_list is called.
     */
    public ArrayList<PhotoModel> getPhoto_list() {
        return photo_lists;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * expires is a plain string that is neither parsed nor checked here, so any expiry comparison
     * has to convert it first.
     */
    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setPhoto_list(ArrayList<PhotoModel> photo_lists) {
        this.photo_lists = photo_lists;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }


}
