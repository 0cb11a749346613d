/*
 * Holds the notification on/off switches as eight String fields, each with a plain getter and
 * setter. Values are stored as given and never checked, so the class accepts any text, not only
 * yes and no, and a null means the field was never set. Callers deciding whether a switch is on
 * must compare the string themselves, for example "yes".equals(getLike_ntf()), which also yields
 * false when the value is null.
 */
package com.lantator.influencer.model;

/**
 * Description：通知设置
 * "comment_ntf": “yes/no”,  //留言
 * "contact_ntf": “yes/no”,  //联系人请求
 * "content_ntf": “yes/no”, //新的内容
 * "system_ntf": “yes/no”, //系统通知
 * "like_ntf": “yes/no”, //赞
 * "friend_ntf": “yes/no”, //朋友加入
 * "photo_ntf": “yes/no”  //照片
 * <p/>
 * "new_ntf": “yes/no” //新闻点 yes表示打开，no表示关闭
 */
public class NotificationSettingModel {
    private String comment_ntf;
    private String contact_ntf;
    private String content_ntf;
    private String system_ntf;
    private String like_ntf;
    private String friend_ntf;
    private String photo_ntf;
    /**
     * new_ntf is read and written exactly like the other seven switches. Nothing in the code
     * treats it differently.
     */
    private String new_ntf;

    public String getComment_ntf() {
        return comment_ntf;
    }

    public String getContact_ntf() {
        return contact_ntf;
    }

    public String getContent_ntf() {
        return content_ntf;
    }

    public String getSystem_ntf() {
        return system_ntf;
    }

    public String getLike_ntf() {
        return like_ntf;
    }

    public String getFriend_ntf() {
        return friend_ntf;
    }

    public String getPhoto_ntf() {
        return photo_ntf;
    }

    public String getNew_ntf() {
        return new_ntf;
    }

    public void setComment_ntf(String comment_ntf) {
        this.comment_ntf = comment_ntf;
    }

    public void setContact_ntf(String contact_ntf) {
        this.contact_ntf = contact_ntf;
    }

    public void setContent_ntf(String content_ntf) {
        this.content_ntf = content_ntf;
    }

    public void setSystem_ntf(String system_ntf) {
        this.system_ntf = system_ntf;
    }

    public void setLike_ntf(String like_ntf) {
        this.like_ntf = like_ntf;
    }

    public void setFriend_ntf(String friend_ntf) {
        this.friend_ntf = friend_ntf;
    }

    public void setPhoto_ntf(String photo_ntf) {
        this.photo_ntf = photo_ntf;
    }

    public void setNew_ntf(String new_ntf) {
        this.new_ntf = new_ntf;
    }
}
