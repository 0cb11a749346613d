/*
 * Wraps one notification entry: an id, a read flag, text and a nested NotificatioInfo message.
 * isIs_read and is_read both return the same is_read field, and setIs_read is its only setter.
 * message stays null until setMessage is called.
 */
package com.lantator.influencer.model;

/**
 * Description：通知返回信息实体类
 */
public class NotificationInfoModel {

    private String no_id;
    private boolean is_read;//是否已读
    private String text;
    private NotificatioInfo message;

    public String getNo_id() {
        return no_id;
    }

    public NotificatioInfo getMessage() {
        return message;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public String getText() {
        return text;
    }

    public boolean is_read() {
        return this.is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }


    public void setMessage(NotificatioInfo message) {
        this.message = message;
    }

    public void setNo_id(String no_id) {
        this.no_id = no_id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
