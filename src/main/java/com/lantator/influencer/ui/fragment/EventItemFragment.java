/*
 * Shows one type of event list for a user in a pull-to-refresh list. It requests pages by user id,
 * type and page number and fills the adapter when the matching reply arrives on the EventBus. The
 * fragment is on the bus from onCreate to onDestroy, and other bus events keep the shown items
 * current: story and event deletions, new comments, likes and removed photos. reloadData restarts
 * from page one, and the reply handler treats page one as the signal to clear the list first.
 */
package com.lantator.influencer.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.HomeAdapter;
import com.lantator.influencer.adapters.HomeItemView;
import com.lantator.influencer.base.BaseListFragment;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.event.EventLikeCommentTask;
import com.lantator.influencer.event.EventSelectEvent;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PhotoEvent;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.model.EventLikeCommentModel;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.UserUtil;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.ArrayList;
import java.util.List;

public class EventItemFragment extends BaseListFragment implements AbsListView.OnScrollListener {
    private int mPosition;
    private String mType, mUidstr;
    private HomeAdapter mHomeAdapter;



    /**
     * Type and position are set directly, not through arguments. initializeData still reads the
     * user id from the arguments under "id", so the caller has to supply arguments.
     */
    public static Fragment getInstance(String type, int position) {
        EventItemFragment fragment = new EventItemFragment();
        fragment.setType(type);
        fragment.setPostion(position);
        return fragment;
    }

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_userinfo_event_itemr, container, false);
    }

    @Override
    public void initializeData() {
        // The adapter is attached before super.initializeData runs. The list is then limited to
        // PULL_FROM_END, so only pulling at the bottom starts a refresh.
        mUidstr = getArguments().getString("id");
        mHomeAdapter = new HomeAdapter(context, R.layout.item_home);
        mListView.setAdapter(mHomeAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        super.initializeData();
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
    @Override
    public void initializeViews() {
        super.initializeViews();
        // Both list fields are set after super.initializeViews; mListView is the inner list of the
        // pull-to-refresh container.
        mPTRListView = rootview.findViewById(R.id.ptr_listview);
        FontUtil.setPullToRefreshFont(mPTRListView);
        mListView = mPTRListView.getRefreshableView();
        mListView.setCacheColorHint(Color.TRANSPARENT);
    }

    @Override
    public void loadData() {
        // The action name "lists" is what the EventTask handler matches to accept the reply.
        RequestEvent event = new RequestEvent();
        event.setUidstr(mUidstr);
        event.setType(mType);
        event.setPage(mPage);
        EventRequest.requestEvent(context, event, "lists");
    }

    public void onCreate(Bundle layout) {
        super.onCreate(layout);
        // After recreation, type and position come back from saved state; on a fresh start, the
        // values set by getInstance stay.
        if (layout != null) {
            mType = layout.getString("type");
            mPosition = layout.getInt("position");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", mType);
        outState.putInt("position", mPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only holders with position 2 are acted on, and items are matched by story id against the
     * holder's value.
     */
    public void onEvent(PositionHolder position) {
        if (position.position == 2) {
            // Every moment of the deleted story goes; they are gathered first, since removing
            // inside the for-each would break its iteration.
            List<EventModel> matches = new ArrayList<EventModel>();
            for (EventModel eventModel : mHomeAdapter.getItems()) {
                if (eventModel.getStory_id() == position.value) {
                    matches.add(eventModel);
                }
            }
            mHomeAdapter.getItems().removeAll(matches);
            mHomeAdapter.notifyDataSetChanged();
        }
    }
    public void onEvent(EventSelectEvent eventSelectEvent){
        // Acts only on the signed-in user's own list. Positions 1 and 3 reload from page one.
        // Position 2 removes the first item with the same event id and leaves the loop as soon as
        // it has removed it.
        if (UserUtil.isSelf(mUidstr)) {
            if (eventSelectEvent.position == 1 || eventSelectEvent.position == 3) {
                reloadData();
            }else if(eventSelectEvent.position == 2){
                for (EventModel eventModel : mHomeAdapter.getItems()) {
                    if(eventModel.getEvent_id().equals(eventSelectEvent.event.getEvent_id())){
                        mHomeAdapter.removeItem(eventModel);
                        return;
                    }
                }
            }
        }
    }


    public void onEvent(EventLikeCommentTask event) {
        // A new comment removes the first earlier comment by the same user on the matching event
        // and goes first in that event's comment list. That event's row is rebound only if it is
        // on screen.
        if (event.action.equals("comment")) {
            EventLikeCommentModel comment = event.getFirst();
            if (comment != null) {
                List<EventModel> objects = mHomeAdapter.getItems();
                for (int i = 0, size = objects.size(); i < size; i++) {
                    EventModel eventModel = objects.get(i);
                    if (eventModel.getEvent_id().equals(comment.getEvent_id())) {
                        List<EventLikeCommentModel> comments = eventModel.getComment_lists();
                        for (EventLikeCommentModel commentModel : comments) {
                            if (commentModel.getUidstr().equals(comment.getUidstr())) {
                                comments.remove(commentModel);
                                break;
                            }
                        }
                        eventModel.getComment_lists().add(0, comment);
                        // The list row is the adapter index plus one, so index 0 is row 1. For
                        // example, with rows 3 to 8 visible, index 4 is row 5, which is child 2.
                        int position = i + 1;
                        int firstVisiblePos = mListView.getFirstVisiblePosition();
                        int lastVisiblePos = mListView.getLastVisiblePosition();
                        if (position < firstVisiblePos || position > lastVisiblePos) {
                            continue;
                        }
                        View view = mListView.getChildAt(position - firstVisiblePos);
                        HomeItemView homeItemView = view.findViewById(R.id.view_home_item);
                        homeItemView.bindCommentPreview(eventModel);
                        break;
                    }
                }
            }
        }
    }
    public void onEvent(EventTask event) {
        // Accepts a reply only if it was made for this fragment's own context and the lists
        // action, and only if the request type equals this fragment's type, so lists of other
        // types ignore it.
        if (event.context == context && event.action.equals("lists")) {
            Object parameter = event.getRequestParam().getRequestAsk();
            String type = ((RequestEvent) parameter).getType();
            if (TextUtils.isEmpty(type) || !type.equals(mType)) {
                return;
            }
            List<EventModel> stories = event.parseItems();
            if (stories != null) {
                // Page 1 replaces the items and later pages append to them; onRefreshComplete is
                // called even when the result is null.
                if (mPage == 1) {
                    mHomeAdapter.clear();
                }
                mHomeAdapter.addItems(stories);
                mPTRListView.onRefreshComplete();
            }
            onRefreshComplete(stories);
        }
        // Delete and like replies are not filtered by context or type, so every instance updates
        // any item it holds with that event id.
        if (event.action.equals("delete")) {
            EventModel model = event.getFirst();
            if (model != null) {
                for (EventModel eventModel : mHomeAdapter.getItems()) {
                    if (eventModel.getEvent_id().equals(model.getEvent_id())) {
                        mHomeAdapter.removeItem(eventModel);
                        break;
                    }
                }
            }
        }
        if (event.action.equals("like")) {
            EventModel eve = event.getFirst();
            if (eve != null) {
                List<EventModel> objects = mHomeAdapter.getItems();
                for (int i = 0, size = objects.size(); i < size; i++) {
                    EventModel story = objects.get(i);
                    if (story.getEvent_id().equals(eve.getEvent_id())) {
                        int position = i + 1;
                        int firstVisiblePos = mListView.getFirstVisiblePosition();
                        int lastVisiblePos = mListView.getLastVisiblePosition();
                        // The stored model is replaced with the returned one before the visibility
                        // check, so the data is current even when the row is off screen.
                        objects.set(i, eve);
                        if (position < firstVisiblePos || position > lastVisiblePos) {
                            continue;
                        }
                        View view = mListView.getChildAt(position - firstVisiblePos);
                        HomeItemView homeItemView = view.findViewById(R.id.view_home_item);
                        homeItemView.bindLikeState(eve);
                        break;
                    }
                }
            }
        }
    }

    public void onEvent(PhotoEvent event) {
        // The label lets the first match end both loops at once, so neither loop continues after a
        // photo list has changed; events without a photo list are skipped.
        loops:
        for (EventModel model : mHomeAdapter.getItems()) {
            List<PhotoModel> photos = model.getPhoto_lists();
            if (photos == null) {
                continue;
            }
            for (PhotoModel photo : photos) {
                if (event.photo.getPhoto_id().equals(photo.getPhoto_id())) {
                    photos.remove(photo);
                    mHomeAdapter.notifyDataSetChanged();
                    break loops;
                }
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Posts the Boolean from AttachUtil.isAdapterViewAttach on the default bus on every scroll
        // callback.
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void reloadData() {
        // Does nothing until both the user id and the type are known. Otherwise it resets to page
        // 1, so the reply clears the list, and then scrolls to the top.
        if (!TextUtils.isEmpty(mUidstr) && !TextUtils.isEmpty(mType)) {
            mPage = 1;
            loadData();
            mListView.smoothScrollToPosition(0);
        }
    }

    public void setPostion(int position) {
        mPosition = position;
    }

    public void setType(String type) {
        mType = type;
    }
}
