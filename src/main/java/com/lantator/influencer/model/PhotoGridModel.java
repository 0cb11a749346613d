/*
 * Extends BasePhoto with a grid of pictures: a list of BasePhoto items, two lists of reply ids, a
 * group id and name, and a total picture count kept as a string. It stays Parcelable in step with
 * its superclass: the Parcel constructor and writeToParcel let BasePhoto handle its own fields
 * first, then process this class's six fields in one shared order. Instances rebuilt from a parcel
 * get the photo type "Grid". Instances made with the no-argument constructor do not.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：照片Grid结构
 */
public class PhotoGridModel extends BasePhoto implements Parcelable {

    private List<BasePhoto> pic_lists;
    private List<String> author_reply_ids;
    private List<String> all_reply_ids;
    private String group_id;
    private String group_name;
    private String all_pic_amounts;

    public PhotoGridModel(Parcel in) {
        super(in);
        // This call comes after super(in), so it runs last and the rebuilt object ends up with the
        // photo type "Grid".
        this.setPhoto_type("Grid");
        // readList and readStringList fill the list they are handed, so each list is created just
        // before it is read. A list that was null when written comes back empty, not null.
        this.pic_lists = new ArrayList<BasePhoto>();
        in.readList(this.pic_lists, BasePhoto.class.getClassLoader());
        this.author_reply_ids = new ArrayList<>();
        in.readStringList(this.author_reply_ids);
        this.all_reply_ids = new ArrayList<>();
        in.readStringList(this.all_reply_ids);
        this.group_id = in.readString();
        this.group_name = in.readString();
        this.all_pic_amounts = in.readString();
    }

    public PhotoGridModel() {
    }

    public String getAll_pic_amounts() {
        return all_pic_amounts;
    }

    public void setAll_pic_amounts(String all_pic_amounts) {
        this.all_pic_amounts = all_pic_amounts;
    }

    public List<BasePhoto> getPic_lists() {
        return pic_lists;
    }

    public List<String> getAll_reply_ids() {
        return all_reply_ids;
    }

    public List<String> getAuthor_reply_ids() {
        return author_reply_ids;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setAll_reply_ids(List<String> all_reply_ids) {
        this.all_reply_ids = all_reply_ids;
    }

    public void setAuthor_reply_ids(List<String> author_reply_ids) {
        this.author_reply_ids = author_reply_ids;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setPic_lists(List<BasePhoto> pic_lists) {
        this.pic_lists = pic_lists;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the six fields after the superclass data, in the order the Parcel constructor
        // reads them. Changing the order on one side alone misaligns every later value.
        dest.writeList(this.pic_lists);
        dest.writeStringList(this.author_reply_ids);
        dest.writeStringList(this.all_reply_ids);
        dest.writeString(this.group_id);
        dest.writeString(this.group_name);
        dest.writeString(this.all_pic_amounts);
    }

    public static final Creator<PhotoGridModel> CREATOR = new Creator<PhotoGridModel>() {
        @Override
        public PhotoGridModel createFromParcel(Parcel source) {
            return new PhotoGridModel(source);
        }

        @Override
        public PhotoGridModel[] newArray(int size) {
            return new PhotoGridModel[size];
        }
    };
}
