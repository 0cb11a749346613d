/*
 * Adds social counters for shares, reports, comments and likes to the user fields inherited from
 * BaseUser, together with the caller's like flag and the comment and like lists. It carries all of
 * this across Android Parcels. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, with the superclass part first, or every later value is read from the
 * wrong position.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SoicalAmount extends BaseUser implements Parcelable {
	private int						share_amount;										// 转发
	private int						report_amount;										// 举报
	private int						comment_amount;										// 评论
	private int						like_amount;										// 点赞
	private boolean					is_like;											// 是否点赞
	private ArrayList<EventLikeCommentModel>	comment_lists;										// 评论列表
	private ArrayList<LikeEventModel>		like_lists;											// 点赞列表
	/**
	 * Android finds this static field by its name when it rebuilds instances. createFromParcel
	 * hands the parcel to the Parcel constructor, and newArray only allocates an array of nulls.
	 */
	public final static Parcelable.Creator<SoicalAmount>	CREATOR				= new Parcelable.Creator<SoicalAmount>() {

															@Override
															public SoicalAmount createFromParcel(Parcel source) {
																return new SoicalAmount(source);
															}

															@Override
															public SoicalAmount[] newArray(int size) {
																return new SoicalAmount[size];
															}
														};

	public SoicalAmount() {
	}

	public SoicalAmount(Parcel src) {
		// Reads the BaseUser part first, because writeToParcel writes the superclass fields before
		// its own.
		super(src);
		share_amount = src.readInt();
		report_amount = src.readInt();
		comment_amount = src.readInt();
		like_amount = src.readInt();
		// The flag travels as one byte: 1 gives true, and 0 or any other value gives false.
		is_like = src.readByte() == 1;
		// readList appends into an existing list, so each list is created empty first. A null list
		// written by writeList comes back as an empty list, not null.
		comment_lists = new ArrayList<EventLikeCommentModel>();
		src.readList(comment_lists, EventLikeCommentModel.class.getClassLoader());
		like_lists = new ArrayList<LikeEventModel>();
		src.readList(like_lists, LikeEventModel.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	public int getComment_amount() {
		return comment_amount;
	}

	public ArrayList<EventLikeCommentModel> getComment_lists() {
		return comment_lists;
	}

	public int getLike_amount() {
		return like_amount;
	}

	public ArrayList<LikeEventModel> getLike_lists() {
		return like_lists;
	}

	public int getReport_amount() {
		return report_amount;
	}

	public int getShare_amount() {
		return share_amount;
	}

	public boolean isIs_like() {
		return is_like;
	}

	public void setComment_amount(int comment_amount) {
		this.comment_amount = comment_amount;
	}

	public void setComment_lists(ArrayList<EventLikeCommentModel> comment_lists) {
		this.comment_lists = comment_lists;
	}

	public void setIs_like(boolean is_like) {
		this.is_like = is_like;
	}

	public void setLike_amount(int like_amount) {
		this.like_amount = like_amount;
	}

	public void setLike_lists(ArrayList<LikeEventModel> like_lists) {
		this.like_lists = like_lists;
	}

	public void setReport_amount(int report_amount) {
		this.report_amount = report_amount;
	}

	public void setShare_amount(int share_amount) {
		this.share_amount = share_amount;
	}

	@Override
	public String toString() {
		return "SoicalAmount{" + "share_amount=" + share_amount + ", report_amount=" + report_amount + ", comment_amount="
				+ comment_amount + ", like_amount=" + like_amount + ", is_like=" + is_like + ", comment_lists=" + comment_lists
				+ ", like_lists=" + like_lists + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The four counters go out in the order share, report, comment, like, which is the same
		// order the constructor reads them back.
		dest.writeInt(share_amount);
		dest.writeInt(report_amount);
		dest.writeInt(comment_amount);
		dest.writeInt(like_amount);
		dest.writeByte((byte) (is_like ? 1 : 0));
		dest.writeList(comment_lists);
		dest.writeList(like_lists);
	}
}
