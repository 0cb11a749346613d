/*
 * Shows a paged list of feed events for one tag, taken from the intent extra "data" and shown in a
 * scrollable TextView. loadData sends a "tag_search" request under the action "lists" through
 * EventRequest. The reply comes back over the default EventBus as an EventTask, and onEvent
 * filters it and fills HomeAdapter. The activity registers with the bus in onCreate and
 * unregisters in onDestroy, after posting a PositionEvent. mPage, mListView and onRefreshComplete
 * come from BaseListFragmentActivity.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.InjectView;

import com.lantator.influencer.R;
import com.lantator.influencer.adapters.HomeAdapter;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.base.BaseListFragmentActivity;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PositionEvent;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.request.RequestEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchTagDetailListActivity extends BaseListFragmentActivity{

    @InjectView(R.id.id_search_tag_str)
    TextView mSearchTagTv;
    private HomeAdapter mHomeAdapter;
    private String mTag;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onEvent receive the EventTask replies to this activity's requests.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Other subscribers get PositionEvent(1) while the activity closes. It is posted before
        // unregistering, and no handler here takes PositionEvent.
        EventBus.getDefault().post(new PositionEvent(1));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initializeViews() {
        // With a scrolling movement method, a long tag scrolls inside the TextView rather than
        // being cut off.
        mSearchTagTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        super.initializeViews();
    }

    @Override
    public void initializeData() {
        // If the extra is missing, mTag is null, and that null is then shown and sent as the
        // request's tag.
        mTag = getIntent().getStringExtra("data");
        mSearchTagTv.setText(mTag);
        mHomeAdapter = new HomeAdapter(this, R.layout.view_feed);
        mListView.setAdapter(mHomeAdapter);
        super.initializeData();
    }

    @Override
    public void loadData() {
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setType("tag_search");
        requestEvent.setTag(mTag);
        // mPage is paging state owned by the base class. onEvent treats page 1 as a fresh first
        // page.
        requestEvent.setPage(mPage);
        EventRequest.requestEvent(this, requestEvent, "lists");
    }

    public void onEvent(EventTask event) {
        // The bus hands every EventTask to every subscriber. A reply is handled only when its
        // context is this activity, its action is "lists" and its request type is "tag_search".
        if (event.context == this) {
            if (event.action.equals("lists")) {
                RequestEvent temp = (RequestEvent) event.getRequestParam().getRequestAsk();
                if (!TextUtils.isEmpty(temp.getType()) && temp.getType().equals("tag_search")) {
                    List<EventModel> eventModels = event.parseItems();
                    if (null != eventModels) {
                        // Page 1 clears the old items so a refresh replaces the list. Any later
                        // page, for example mPage 2, appends its items.
                        if (mPage == 1) {
                            mHomeAdapter.clear();
                        }
                        mHomeAdapter.addItems(eventModels);
                    }
                    // This call also runs when parseItems returns null, so the base class is told
                    // the refresh ended either way.
                    onRefreshComplete(eventModels);
                }
            }
        }
    }
}
