/*
 * Extends LikeCommentModel with an event_id and carries both across a Parcel. writeToParcel lets
 * the parent write first and then appends event_id. The Parcel constructor reads in that same
 * order, so event_id is always the last value in the stream.
 */
package com.lantator.influencer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventLikeCommentModel extends LikeCommentModel implements Parcelable {

    protected String event_id;

    public EventLikeCommentModel() {
    }

    /**
     * super(in) must consume all of LikeCommentModel's fields before event_id can be read.
     */
    public EventLikeCommentModel(Parcel in) {
        super(in);
        event_id = in.readString();
    }

    public static final Creator<EventLikeCommentModel> CREATOR = new Creator<EventLikeCommentModel>() {
        @Override
        public EventLikeCommentModel createFromParcel(Parcel in) {
            return new EventLikeCommentModel(in);
        }

        @Override
        public EventLikeCommentModel[] newArray(int size) {
            return new EventLikeCommentModel[size];
        }
    };

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must precede event_id to match the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(event_id);
    }


}
