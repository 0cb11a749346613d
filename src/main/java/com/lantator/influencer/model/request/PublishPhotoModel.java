/*
 * Bundles a tag, a description, a time, the target groups and the photos for publishing, and
 * implements Android Parcelable so it can pass between components. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, which is tag, decription, time, users,
 * then pics.
 */
package com.lantator.influencer.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantator.influencer.model.BaseGroup;
import com.lantator.influencer.model.BasePhoto;

import java.util.ArrayList;
import java.util.List;

public class PublishPhotoModel implements Parcelable {
	private String tag;
	private String decription;
	private String time;
	private List<BaseGroup> users;
	private List<BasePhoto> pics;
	/**
	 * Android uses CREATOR to rebuild instances, or arrays of them, from a Parcel.
	 */
	public static final Creator<PublishPhotoModel> CREATOR = new Creator<PublishPhotoModel>() {
		public PublishPhotoModel createFromParcel(Parcel source) {
			return new PublishPhotoModel(source);
		}

		public PublishPhotoModel[] newArray(int size) {
			return new PublishPhotoModel[size];
		}
	};

	public PublishPhotoModel() {
		super();
	}

	/**
	 * The read order must mirror writeToParcel. Reading pics before users, for example, would put
	 * photo data into the group list. Both lists are freshly allocated here before readList fills
	 * them.
	 */
	public PublishPhotoModel(Parcel source) {
		this.tag = source.readString();
		this.decription = source.readString();
		this.time = source.readString();
		users = new ArrayList<BaseGroup>();
		// The element class loader lets the Parcel rebuild BaseGroup entries.
		source.readList(users, BaseGroup.class.getClassLoader());
		pics = new ArrayList<BasePhoto>();
		source.readList(pics, BasePhoto.class.getClassLoader());
	}

	public int describeContents() {
		// 0 means no special contents such as file descriptors are flagged.
		return 0;
	}

	public String getDecription() {
		return decription;
	}

	public List<BasePhoto> getPics() {
		return pics;
	}

	public String getTag() {
		return tag;
	}

	public String getTime() {
		return time;
	}

	public List<BaseGroup> getUsers() {
		return users;
	}

	public void setDecription(String decription) {
		this.decription = decription;
	}

	public void setPics(List<BasePhoto> pics) {
		this.pics = pics;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUsers(List<BaseGroup> users) {
		this.users = users;
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them. Adding a field requires
	 * adding it at the same position in both methods.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.tag);
		dest.writeString(this.decription);
		dest.writeString(this.time);
		dest.writeList(this.users);
		dest.writeList(this.pics);
	}
}
