/*
 * Adds group and schedule data to the event fields from EventModel and carries them across Android
 * Parcels. That data covers group id and name, start, end and remind times, weekday strings,
 * progress and level counters and the member list. The Parcel constructor and writeToParcel walk
 * one fixed sequence after the EventModel part, including is_allow, a field declared in EventModel
 * but written here. A change on either side must be mirrored on the other at the same position.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StoryModel extends EventModel implements Parcelable {
	private int						group_id;
	private long					start_time;
	private long					end_time;
	private String					group_name;												// 群组名称
	private boolean					is_mute;												// 静音
	private int						group_user_amount;
	private int						current_progress;
	private int						group_accept;
	private int						story_level;
	private int						level_stage;
	private ArrayList<BaseGroup>	group_users;											// 群成员
	private long					remind_time;
	private String[]				weeks;
	/**
	 * Android finds this static field by its name when it rebuilds instances. createFromParcel
	 * delegates to the Parcel constructor, and newArray allocates an array of nulls.
	 */
	public final static Parcelable.Creator<StoryModel>	CREATOR	= new Parcelable.Creator<StoryModel>() {

												@Override
												public StoryModel createFromParcel(Parcel source) {
													return new StoryModel(source);
												}

												@Override
												public StoryModel[] newArray(int size) {
													return new StoryModel[size];
												}
											};

	public StoryModel() {
	}

	public StoryModel(Parcel src) {
		// The EventModel fields come first and the reads below follow writeToParcel exactly. For
		// example, the first int after the event part is group_id, and the two longs after it are
		// start_time and then end_time.
		super(src);
		group_id = src.readInt();
		start_time = src.readLong();
		end_time = src.readLong();
		group_name = src.readString();
		// is_mute is a single byte while is_allow is a full int. Both map 1 to true and anything
		// else to false, and each must keep the same width on both sides.
		is_mute = src.readByte() == 1;
		is_allow = src.readInt() == 1;
		// Created empty because readList appends into it; the elements are rebuilt with BaseUser's
		// class loader.
		group_users = new ArrayList<BaseGroup>();
		src.readList(group_users, BaseUser.class.getClassLoader());
		group_user_amount = src.readInt();
		current_progress = src.readInt();
		group_accept = src.readInt();
		story_level = src.readInt();
		level_stage = src.readInt();
		remind_time = src.readLong();
		// createStringArray returns null when a null array was written, so weeks can be null after
		// unparceling.
		weeks = src.createStringArray();
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	public int getCurrent_progress() {
		return current_progress;
	}

	public long getEnd_time() {
		return end_time;
	}

	public int getGroup_accept() {
		return group_accept;
	}

	public int getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public int getGroup_user_amount() {
		return group_user_amount;
	}

	public ArrayList<BaseGroup> getGroup_users() {
		return group_users;
	}

	public int getLevel_stage() {
		return level_stage;
	}

	public long getStart_time() {
		return start_time;
	}

	public int getStory_level() {
		return story_level;
	}

	public long getRemind_time() {
		return remind_time;
	}

	public String[] getWeeks() {
		return weeks;
	}

	public boolean isIs_mute() {
		return is_mute;
	}

	public boolean is_allow() {
		return is_allow;
	}

	/**
	 * Returns the same field as isIs_mute under a second name.
	 */
	public boolean is_mute() {
		return is_mute;
	}

	public void setCurrent_progress(int current_progress) {
		this.current_progress = current_progress;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public void setGroup_accept(int group_accept) {
		this.group_accept = group_accept;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setGroup_user_amount(int group_user_amount) {
		this.group_user_amount = group_user_amount;
	}

	public void setGroup_users(ArrayList<BaseGroup> group_users) {
		this.group_users = group_users;
	}

	/**
	 * Assigns the inherited is_allow field directly; writeToParcel then emits it as an int right
	 * after is_mute.
	 */
	@Override
	public void setIs_allow(boolean is_allow) {
		this.is_allow = is_allow;
	}

	public void setIs_mute(boolean is_mute) {
		this.is_mute = is_mute;
	}

	public void setLevel_stage(int level_stage) {
		this.level_stage = level_stage;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public void setStory_level(int story_level) {
		this.story_level = story_level;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(group_id);
		dest.writeLong(start_time);
		dest.writeLong(end_time);
		dest.writeString(group_name);
		dest.writeByte((byte) (is_mute ? 1 : 0));
		dest.writeInt(is_allow ? 1 : 0);
		dest.writeList(group_users);
		dest.writeInt(group_user_amount);
		dest.writeInt(current_progress);
		dest.writeInt(group_accept);
		dest.writeInt(story_level);
		dest.writeInt(level_stage);
		dest.writeLong(remind_time);
		// Written last, so the constructor must also read weeks last.
		dest.writeStringArray(weeks);
	}
}
