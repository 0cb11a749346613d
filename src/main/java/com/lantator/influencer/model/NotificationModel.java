/*
 * Holds one notification with the keys listed in the class comment: numeric id, title,
 * description, open type, url and display style. Its custom content is typed as a NotificatioInfo,
 * so that payload is read through that class's accessors. Only getters and setters exist here. Int
 * fields default to 0 and the other fields to null when they are never set.
 */
package com.lantator.influencer.model;

/**
 * Description：通知
 * "custom_content": 自定义通知内容
 * "description": "description 描述",
 * "id":2,
 * "notification_basic_style":1,
 * "open_type":1,
 * "title":"Title 通知项标题",
 * "url":"url 打开的URL"
 */
public class NotificationModel {


    private int id;
    private String title;
    private String description;
    private int open_type;
    private String url;
    private int notification_basic_style;
    /**
     * custom_content is a full NotificatioInfo object rather than a string, so its nested fields
     * are reached through getCustom_content(). It is null when nothing has been set.
     */
    private NotificatioInfo custom_content;

    public NotificatioInfo getCustom_content() {
        return custom_content;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getNotification_basic_style() {
        return notification_basic_style;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCustom_content(NotificatioInfo custom_content) {
        this.custom_content = custom_content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotification_basic_style(int notification_basic_style) {
        this.notification_basic_style = notification_basic_style;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
