/*
 * Parcelable holder for an image's remote url, its local source path and its caption. The three
 * strings travel in one fixed order that the Parcel constructor mirrors.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image: its remote url, the local file it was picked from, and its caption text.
 */
public class ImageBase implements Parcelable {

    private String url;
    private String localPath;
    private String text;

    public static final Creator<ImageBase> CREATOR = new Creator<ImageBase>() {
        @Override
        public ImageBase createFromParcel(Parcel source) {
            return new ImageBase(source);
        }

        @Override
        public ImageBase[] newArray(int size) {
            return new ImageBase[size];
        }
    };

    public ImageBase() {
    }

    /**
     * Reads url, local path and text in the same order writeToParcel writes them.
     */
    public ImageBase(Parcel in) {
        url = in.readString();
        localPath = in.readString();
        text = in.readString();
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0: the parcel holds only strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeString(text);
    }
}
