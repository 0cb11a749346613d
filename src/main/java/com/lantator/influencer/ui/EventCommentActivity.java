/*
 * Shows an event's like state and its paged comments on top of CommentActivity, sending requests
 * through EventRequest and receiving results as EventBus tasks filtered to this activity. The
 * event comes from the "data" extra or, when only an "id" extra is given, from a "detail" request.
 * In both cases mCacheKey holds the event id and keys the comment, paging and detail requests. A
 * like click updates the view right away, and the "like" result then replaces the model and
 * adjusts the list of liking users.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lantator.influencer.R;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.EventLikeCommentTask;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.model.EventLikeCommentModel;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EventCommentActivity extends CommentActivity {

    private EventModel eventModel;
    private String eventId;


    @Override
    protected void initializeData() {
        eventModel = getIntent().getParcelableExtra("data");
        eventId = getIntent().getStringExtra("id");
        if (eventModel != null) {
            likeData();
            mCacheKey = eventModel.getEvent_id();
        } else {  //没有eventModel，加载详情
            mCacheKey = eventId;
            // eventModel stays null until the "detail" task arrives. The like and like-list
            // handlers need it.
            loadEventDetail();
        }
        super.initializeData();
    }


    /**
     * Rebuilds the liking-user list from the model and redraws the like state, the count and the
     * row of avatars; it runs only once a model is known.
     */
    private void likeData() {
        mlikeUserList = getLikeUser(eventModel.getLike_lists());
        setLikeViewData(eventModel.isIs_like(), eventModel.getLike_amount());
        ViewUtil.addUserItem(mlikeUserList, mLikeUserGroupLayout);

    }


    @Override
    protected void likeUserLayoutClick() {
        // Opens the full list of users who liked this event, passing the current like total.
        ActivityUtils.startUserListActivity(this, UserListActivity.USER_LIST_TYPE.EVENT_LIKE, this.eventModel.getEvent_id(), this.eventModel.getLike_amount());
    }


    /**
     * mCacheKey holds the "id" extra here; the reply arrives as an EventTask with action "detail".
     */
    private void loadEventDetail() {
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setEvent_id(mCacheKey);
        EventRequest.requestEvent(this, requestEvent, "detail");
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventLikeCommentTask task) {
        if (task.context == this) {
            if (task.action.equals("comment_lists")) {
                List<EventLikeCommentModel> datas = task.parseItems();
                if (datas != null) {
                    // Page 1 replaces the adapter contents, so a refresh does not append to old
                    // rows; later pages append.
                    if (mPage == 1) {
                        mCommentAdapter.clear();
                    }
                    mCommentAdapter.addItems(getAdapterData(datas));
                }

                // onRefreshComplete also gets null on failure; only an empty non-null page marks
                // the end of the list, so a failed load does not stop paging.
                onRefreshComplete(datas);
                if (datas != null && datas.size() == 0) {
                    noMoreData();
                }
            } else if (task.action.equals("comment")) {
                // A posted comment is inserted locally through addNewOneComment instead of
                // reloading the list.
                EventLikeCommentModel comment = task.getFirst();
                if (comment != null) {
                    Toast.makeText(this, R.string.comment_success, Toast.LENGTH_SHORT).show();
                    addNewOneComment(comment);
                } else {
                    Toast.makeText(this, R.string.comment_fail, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    public void onEvent(EventTask task) {
        if (task.context == this) {
            if (task.action.equals("like")) {
                // The like button is enabled again whatever the outcome; a null result leaves the
                // view as likeClick set it.
                mLikeImg.setEnabled(true);
                EventModel d = task.getFirst();
                if (d != null) {
                    eventModel = d;
                    // On unlike, the current user's entry, matched by uid string, is removed once;
                    // on like, the current user from UserDao is put at the front. After unliking,
                    // a list A, me, B becomes A, B.
                    if (!d.isIs_like()) {
                        for (int i = 0; i < mlikeUserList.size(); i++) {
                            if (mlikeUserList.get(i).getUidstr().equals(UserUtil.getUidStr())) {
                                mlikeUserList.remove(i);
                                break;
                            }
                        }
                    } else {
                        mlikeUserList.add(0, UserDao.queryCurrentUser());
                    }
                    setLikeViewData(d.isIs_like(), d.getLike_amount());
                    ViewUtil.addUserItem(mlikeUserList, mLikeUserGroupLayout);
                }
            } else if (task.action.equals("detail")) {
                eventModel = task.getFirst();
                if (eventModel != null) {
                    likeData();
                }
            }
        }
    }

    @Override
    protected void sendComment() {
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setEvent_id(mCacheKey);
        requestEvent.setText(mEditText.getText().toString());
        EventRequest.requestEvent(this, requestEvent, "comment");
        mEditText.setText("");
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void likeClick() {
        // Likes are ignored until the event model is known.
        if (eventModel == null) {
            return;
        }
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setEvent_id(eventModel.getEvent_id());
        // An empty type asks for a like and "del" for an unlike, chosen from the current state.
        requestEvent.setType(eventModel.isIs_like() ? "del" : "");
        EventRequest.requestEvent(this, requestEvent, "like");
        // The view updates before the reply: a liked event with 5 likes shows as unliked with 4
        // until the "like" result arrives; the model itself is not changed here.
        setLikeViewData(!eventModel.isIs_like(), eventModel.isIs_like() ? eventModel.getLike_amount() - 1 : eventModel.getLike_amount() + 1);
    }

    @Override
    public void loadData() {
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setEvent_id(mCacheKey);
        requestEvent.setPage(mPage);
        EventRequest.requestEvent(this, requestEvent, "comment_lists");
    }


}
