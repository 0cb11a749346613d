/*
 * Carries one post or photo entry on top of the user fields of BaseUser. It holds texts, image
 * addresses, flags, counts kept as Strings, and three nested lists: likers, comments and group
 * users. All of it crosses Android process and component boundaries as a Parcel. writeToParcel
 * lets BaseUser write first, then appends its own fields in declaration order, with each list
 * written through writeList. The Parcel constructor mirrors that sequence exactly, so any added,
 * removed or reordered field must be changed in both places at once. Several accessors come in
 * pairs that read or replace the same group_users list.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BasePhoto extends BaseUser implements Parcelable {

    private String reply_id;        // 回复story时使用
    private String grid_id; //grid id
    private String text;//内容正文
    private String tag;//标签
    private String img_url;//图片地址
    private String item_id;//（原ID）
    private String item_icon;
    private String like_amounts; ///喜欢的数量
    private boolean is_like;
    private String comment_id;
    private String thumb_url; //图片缩略图
    private String create_time;
    private String status;

    /**
     * Counts here and in like_amounts are Strings, so callers must parse them before any
     * arithmetic and must handle a null or non-numeric value themselves.
     */
    private String comment_amounts;//评论的数量
    private String reply_amounts;//回复的数量
    private String star_like_amounts;
    private boolean is_report;
    private boolean is_star_like;
    private boolean is_popular;///是否是热帖

    /**
     * writeToParcel sends the three lists through writeList, so each element must be a value
     * Parcel can write, such as a Parcelable. The Parcel constructor rebuilds them using the
     * element class's loader.
     */
    private List<PhotoGridUser> like_lists;
    private List<PhotoLikeCommentModel> comment_lists;
    private String photo_type;
    private String expires;//过期时间

    private String author_amounts;//作者的数量

    private List<BaseGroup> group_users;//组内用户列表
    private String group_user_amount;//组内用户列表数量

    private boolean is_finish;//活动是否结束；
    private String order_time;//排序关键字
    private boolean grid_exist;//当前grid是否存在（被删除代表不存在）

    ///////分组图片总数/////////
    private String group_pic_amounts;

    public BasePhoto() {
        super();
    }

    /**
     * super(in) consumes the BaseUser fields first; every read after it follows writeToParcel one
     * for one. A single missing or extra read shifts all later fields and garbles them.
     */
    public BasePhoto(Parcel in) {
        super(in);
        reply_id = in.readString();
        grid_id = in.readString();
        text = in.readString();
        tag = in.readString();
        img_url = in.readString();
        item_id = in.readString();
        item_icon = in.readString();
        like_amounts = in.readString();
        // Each boolean was written as one byte, 1 for true and 0 for false, so a nonzero byte here
        // means true.
        is_like = in.readByte() != 0;
        comment_id = in.readString();
        thumb_url = in.readString();
        create_time = in.readString();
        status = in.readString();
        comment_amounts = in.readString();
        reply_amounts = in.readString();
        star_like_amounts = in.readString();
        is_report = in.readByte() != 0;
        is_star_like = in.readByte() != 0;
        is_popular = in.readByte() != 0;
        // Each list field gets a fresh ArrayList before readList fills it. After unparceling,
        // like_lists, comment_lists and group_users are therefore non-null even if nothing was
        // read into them.
        like_lists = new ArrayList<>();
        // The class loader passed here lets the framework find and instantiate the element classes
        // stored by writeList.
        in.readList(like_lists, PhotoGridUser.class.getClassLoader());
        comment_lists = new ArrayList<>();
        in.readList(comment_lists, PhotoLikeCommentModel.class.getClassLoader());
        photo_type = in.readString();
        expires = in.readString();
        author_amounts = in.readString();
        group_users = new ArrayList<>();
        // Group users are restored as BaseGroup objects, each reading its BaseUser fields and then
        // its own group fields.
        in.readList(group_users, BaseGroup.class.getClassLoader());
        group_user_amount = in.readString();
        is_finish = in.readByte() != 0;
        order_time = in.readString();
        grid_exist = in.readByte() != 0;
        group_pic_amounts = in.readString();
    }

    /**
     * Lets Android rebuild BasePhoto objects, or arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<BasePhoto> CREATOR = new Creator<BasePhoto>() {
        @Override
        public BasePhoto createFromParcel(Parcel in) {
            return new BasePhoto(in);
        }

        @Override
        public BasePhoto[] newArray(int size) {
            return new BasePhoto[size];
        }
    };

    public String getAuthor_amounts() {
        return author_amounts;
    }

    public String getComment_amounts() {
        return comment_amounts;
    }

    public String getComment_id() {
        return comment_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes appear in this
     * object and in what writeToParcel later writes. The same holds for getLike_lists and the
     * group user getters.
     */
    public List<PhotoLikeCommentModel> getComment_lists() {
        return comment_lists;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExpires() {
        return expires;
    }

    public String getGrid_id() {
        return grid_id;
    }

    public String getGroup_pic_amounts() {
        return group_pic_amounts;
    }

    /**
     * Returns the same list as getGroup_users; the two names are interchangeable.
     */
    public List<BaseGroup> getGroup_user() {
        return group_users;
    }

    public String getGroup_user_amount() {
        return group_user_amount;
    }

    public List<BaseGroup> getGroup_users() {
        return group_users;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getItem_icon() {
        return item_icon;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getLike_amounts() {
        return like_amounts;
    }

    public List<PhotoGridUser> getLike_lists() {
        return like_lists;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public String getReply_amounts() {
        return reply_amounts;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getStar_like_amounts() {
        return star_like_amounts;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public boolean isGrid_exist() {
        return grid_exist;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public boolean isIs_popular() {
        return is_popular;
    }

    public boolean isIs_report() {
        return is_report;
    }

    public boolean isIs_star_like() {
        return is_star_like;
    }

    public void setAuthor_amounts(String author_amounts) {
        this.author_amounts = author_amounts;
    }

    public void setComment_amounts(String comment_amounts) {
        this.comment_amounts = comment_amounts;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_lists(List<PhotoLikeCommentModel> comment_lists) {
        this.comment_lists = comment_lists;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setGrid_exist(boolean grid_exist) {
        this.grid_exist = grid_exist;
    }

    public void setGrid_id(String grid_id) {
        this.grid_id = grid_id;
    }

    public void setGroup_pic_amounts(String group_pic_amounts) {
        this.group_pic_amounts = group_pic_amounts;
    }

    /**
     * Replaces the same field as setGroup_users, so whichever setter runs last decides the list.
     */
    public void setGroup_user(List<BaseGroup> group_users) {
        this.group_users = group_users;
    }

    public void setGroup_user_amount(String group_user_amount) {
        this.group_user_amount = group_user_amount;
    }

    public void setGroup_users(List<BaseGroup> group_users) {
        this.group_users = group_users;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setIs_popular(boolean is_popular) {
        this.is_popular = is_popular;
    }

    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    public void setIs_star_like(boolean is_star_like) {
        this.is_star_like = is_star_like;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setLike_amounts(String like_amounts) {
        this.like_amounts = like_amounts;
    }

    public void setLike_lists(List<PhotoGridUser> like_lists) {
        this.like_lists = like_lists;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public void setReply_amounts(String reply_amounts) {
        this.reply_amounts = reply_amounts;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setStar_like_amounts(String star_like_amounts) {
        this.star_like_amounts = star_like_amounts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    /**
     * The text covers BasePhoto's fields up to group_user_amount. is_finish, order_time,
     * grid_exist, group_pic_amounts and the inherited BaseUser fields do not appear in it.
     */
    @Override
    public String toString() {
        return "BasePhoto [reply_id=" + reply_id + ", grid_id=" + grid_id + ", text=" + text + ", tag=" + tag
                + ", img_url=" + img_url + ", item_id=" + item_id + ", item_icon=" + item_icon + ", like_amounts="
                + like_amounts + ", is_like=" + is_like + ", comment_id=" + comment_id + ", thumb_url=" + thumb_url
                + ", create_time=" + create_time + ", status=" + status + ", comment_amounts=" + comment_amounts
                + ", reply_amounts=" + reply_amounts + ", star_like_amounts=" + star_like_amounts + ", is_report="
                + is_report + ", is_star_like=" + is_star_like + ", is_popular=" + is_popular + ", like_lists="
                + like_lists + ", comment_lists=" + comment_lists + ", photo_type=" + photo_type + ", expires="
                + expires + ", author_amounts=" + author_amounts + ", group_users=" + group_users
                + ", group_user_amount=" + group_user_amount + "]";
    }

    @Override
    public int describeContents() {
        // Delegates to BaseUser, which returns 0, so no special content flags are reported.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseUser's fields go first, matching super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(reply_id);
        dest.writeString(grid_id);
        dest.writeString(text);
        dest.writeString(tag);
        dest.writeString(img_url);
        dest.writeString(item_id);
        dest.writeString(item_icon);
        dest.writeString(like_amounts);
        dest.writeByte((byte) (is_like ? 1 : 0));
        dest.writeString(comment_id);
        dest.writeString(thumb_url);
        dest.writeString(create_time);
        dest.writeString(status);
        dest.writeString(comment_amounts);
        dest.writeString(reply_amounts);
        dest.writeString(star_like_amounts);
        dest.writeByte((byte) (is_report ? 1 : 0));
        dest.writeByte((byte) (is_star_like ? 1 : 0));
        dest.writeByte((byte) (is_popular ? 1 : 0));
        // Lists are written at this exact position between the flag bytes and photo_type. readList
        // in the constructor expects them in the same place.
        dest.writeList(like_lists);
        dest.writeList(comment_lists);
        dest.writeString(photo_type);
        dest.writeString(expires);
        dest.writeString(author_amounts);
        dest.writeList(group_users);
        dest.writeString(group_user_amount);
        dest.writeByte((byte) (is_finish ? 1 : 0));
        dest.writeString(order_time);
        dest.writeByte((byte) (grid_exist ? 1 : 0));
        // group_pic_amounts is the last item in the stream. A new field appended after it needs a
        // matching read after the last read in the Parcel constructor.
        dest.writeString(group_pic_amounts);
    }
}
