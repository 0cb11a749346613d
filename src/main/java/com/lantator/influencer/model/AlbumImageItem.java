/*
 * Holds one image chosen from an album: its source path, a selection flag, a caption, a thumbnail
 * address, an optional cropped path and an order string. Android components pass it as a Parcel.
 * writeToParcel writes the six fields in a fixed sequence and the Parcel constructor reads them
 * back in that same sequence, so the two must always be edited together. Copies come from either
 * the copy constructor or clone; both copy the six fields one to one and share the String
 * references, which is harmless because String is immutable.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述： 相册中图片对象item
 */
public class AlbumImageItem implements Parcelable, Cloneable {
    private String path;//原始图片路径
    private boolean selected;
    private String description;
    private String thumb_url;

    private String cropPath;//裁剪后的路径
    //上传内容顺序
    private String order;

    public AlbumImageItem() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. selected travels as one
     * byte, and any nonzero byte becomes true.
     */
    public AlbumImageItem(Parcel in) {
        path = in.readString();
        selected = in.readByte() != 0;
        description = in.readString();
        thumb_url = in.readString();
        cropPath = in.readString();
        order = in.readString();
    }

    /**
     * cropPath and order stay null with this constructor until their setters are called.
     */
    public AlbumImageItem(String path, boolean selected, String description, String thumb_url) {
        this.path = path;
        this.selected = selected;
        this.description = description;
        this.thumb_url = thumb_url;
    }

    /**
     * A null item throws NullPointerException on the first field access.
     */
    public AlbumImageItem(AlbumImageItem item) {
        this.path = item.path;
        this.selected = item.selected;
        this.description = item.description;
        this.thumb_url = item.thumb_url;
        this.cropPath = item.cropPath;
        this.order = item.order;
    }

    @Override
    public AlbumImageItem clone() {
        // Because the class implements Cloneable, super.clone makes a shallow field-by-field copy.
        // The catch branch prints the trace and would return null.
        AlbumImageItem clone = null;
        try {
            clone = (AlbumImageItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCropPath() {
        return cropPath;
    }

    public String getDescription() {
        return description;
    }

    public String getOrder() {
        return order;
    }

    public String getPath() {
        return path;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // true is written as 1 and false as 0, the rule the Parcel constructor reverses with its
        // != 0 test.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(description);
        dest.writeString(thumb_url);
        dest.writeString(cropPath);
        dest.writeString(order);
    }


    /**
     * Lets Android rebuild single items or arrays of them from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<AlbumImageItem> CREATOR = new Creator<AlbumImageItem>() {
        @Override
        public AlbumImageItem createFromParcel(Parcel in) {
            return new AlbumImageItem(in);
        }

        @Override
        public AlbumImageItem[] newArray(int size) {
            return new AlbumImageItem[size];
        }
    };
}
