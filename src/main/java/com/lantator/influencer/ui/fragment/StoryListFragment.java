/*
 * Shows the user's stories in two tabs, their own and those they take part in, each with its own
 * adapter, on a pull-to-refresh list. The own list first fills from the local story database on a
 * background thread, and then pages are requested from the server. Replies come back as StoryTask
 * events on EventBus and are accepted only when both the context and the live tab's type match.
 * mType, mPage and mOtherTabPage record which tab is live and each tab's page, and the two tab
 * click handlers swap them. Other events delete or update stories in the own list and in its
 * cache.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.StoryListAdapter;
import com.lantator.influencer.api.StoryRequest;
import com.lantator.influencer.base.BaseListFragment;
import com.lantator.influencer.database.StoryDao;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.event.StoryHolder;
import com.lantator.influencer.event.StoryTask;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.model.param.StoryParam;
import com.lantator.influencer.model.request.RequestStory;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.List;

public class StoryListFragment extends BaseListFragment implements AbsListView.OnScrollListener{

    @InjectView(R.id.mine)
    View mMineLayout;
    @InjectView(R.id.participate)
    View mParticapteLayout;

    StoryListAdapter mStoryMineAdapter;
    StoryListAdapter mStoryJoinAdapter;

    private String mType;
    private String mUidstr;
    private int mPosition;
    /**
     * True when the startup server load skipped the own tab because participate was already live;
     * the next switch to the own tab reloads it and clears the flag.
     */
    private boolean mMinePending;
    /** The page of the tab that is not shown; it and mPage swap when the tab changes. */
    private int mOtherTabPage;

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_story_list_layout, container, false);
    }

    @Override
    public void initializeData() {
        // The fragment starts on the own tab, and isLoading blocks every loadData call until the
        // cached stories are in the adapter.
        mType = "self_active";
        mUidstr = UserUtil.getUidStr();
        mMineLayout.setSelected(true);
        ViewUtil.loadingView(rootview, View.VISIBLE);
        mStoryMineAdapter = new StoryListAdapter(context, true);
        isLoading = true;
        new Thread(new Runnable() {
            List<StoryModel> list;
            public void run() {
                list = StoryDao.queryAllStories(context);
                // If the fragment has left its activity by the time the query ends, the result is
                // dropped and no server load starts.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            ViewUtil.loadingView(rootview, View.GONE);
                            isLoading = false;
                            mStoryMineAdapter.addStories(list);
                            ButterKnife.findById(rootview, R.id.create).setVisibility(View.GONE);
                            // If the user moved to participate in the meantime, loadData below
                            // fetches that tab instead, so the own tab is marked to reload on its
                            // next selection.
                            mMinePending = !mType.equals("self_active");
                            loadData();
                        }
                    });
                }
            };
        }).start();
        // The adapter is set at once while still empty, and the cached rows appear only when the
        // UI-thread runnable adds them.
        mListView.setAdapter(mStoryMineAdapter);
        super.initializeData();
        // Allows only the pull from the end of the list, with no pull-down at the top.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                StoryModel model;
                // The selected state of the mine view tells which adapter is on screen, and list
                // positions sit one above the story index, so position 1 opens the first story.
                if (mMineLayout.isSelected()) {
                    model = mStoryMineAdapter.getStories().get(position - 1);
                } else {
                    model = mStoryJoinAdapter.getStories().get(position - 1);
                }
                ActivityUtils.startStoryDetailActivity(context, model.getStory_id(), model.getTag());
            }
        });

    }


    @Override
    public void loadData() {
        // Requests made while the cache is being read are dropped, not queued; the cache callback
        // calls loadData itself once it is done.
        if (isLoading) {
            // still loading
            return;
        }
        // The request carries the live tab's type and page, and onEvent(StoryTask) later reads the
        // type back from it to route the reply.
        RequestStory request = new RequestStory();
        request.setUidstr(mUidstr);
        request.setType(mType);
        request.setPage(mPage);
        StoryRequest.listStories(context, request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any PositionHolder, whatever its value, restarts the list from page 1 when the shown uid is
     * the signed-in user's. That includes the one this class posts after a delete.
     */
    public void onEvent(final PositionHolder holder) {
        if (UserUtil.isSelf(mUidstr)) {
            reloadData();
        }
    }


    public void onEvent(final StoryTask storyTask) {
        // Only replies to this fragment's own context are taken, and a reply whose type differs
        // from the live tab is dropped, such as an own-tab page that arrives after switching to
        // participate.
        if (storyTask.context == context) {
            RequestStory request = (RequestStory) ((StoryParam) storyTask.requestParam).getRequestAsk();
            if (mType.equals(request.getType()) && storyTask.action.equals("lists")) {
                final List<StoryModel> list = storyTask.parseItems();
                // When parseItems gives null, nothing is added, but onRefreshComplete below still
                // runs with null.
                if (list != null) {
                    // Page 1 means a fresh load: the adapter is emptied and set again, and for the
                    // own tab the cache is replaced on a background thread with this page alone.
                    if (mPage == 1) {
                        ViewUtil.loadingView(rootview, View.GONE);
                        if (mType.equals("self_active")) {
                            mStoryMineAdapter.clear();
                            mListView.setAdapter(mStoryMineAdapter);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    StoryDao.deleteAllStories();
                                    StoryDao.insertStories(list);
                                }
                            }).start();
                        } else {
                            mStoryJoinAdapter.clear();
                            mListView.setAdapter(mStoryJoinAdapter);
                        }
                    }
                    if (mType.equals("self_active")) {
                        mStoryMineAdapter.addStories(list);
                    } else {
                        mStoryJoinAdapter.addStories(list);
                    }
                }
                onRefreshComplete(list);
                ButterKnife.findById(rootview, R.id.create).setVisibility(View.GONE);
            }
        }
        // Deletions touch the mine list and the cache, and stop at the first matching id. As in
        // MyStoryListFragment, PositionHolder(2) with the story id then drops its moments from the feed.
        if (storyTask.action.equals("delete")) {
            // The delete branch runs for any context and whichever tab is live. Only the first
            // story with a matching id is removed, and the return right after removal also ends
            // the for-each loop.
            final StoryModel model = storyTask.getFirst();
            if (model != null) {
                for (StoryModel story : mStoryMineAdapter.getStories()) {
                    if (story.getStory_id() == model.getStory_id()) {
                        mStoryMineAdapter.removeStory(story);
                        mStoryMineAdapter.notifyDataSetChanged();
                        StoryDao.deleteStory("" + model.getStory_id());
                        PositionHolder holder = new PositionHolder(2);
                        holder.setValue(model.getStory_id());
                        EventBus.getDefault().post(holder);
                        ToastUtil.showShortToast(R.string.deleted);
                        return;
                    }
                }
            }
        }
    }

    public void onEvent(final StoryHolder holder) {
        // Replaces the first own-tab story with the same id by the holder's story, both in the
        // list from getStories and in the database. The list is redrawn only when the own tab is
        // on screen.
        List<StoryModel> list = mStoryMineAdapter.getStories();
        for (int i = 0, len = list.size(); i < len; i++) {
            StoryModel storyItem = list.get(i);
            if (storyItem.getStory_id() == holder.story.getStory_id()) {
                list.set(i, holder.story);
                StoryDao.updateStory(holder.story);
                if (mMineLayout.isSelected()) {
                    mStoryMineAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Posts AttachUtil's Boolean for this list on every scroll callback, for any EventBus
        // subscriber to that type.
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void reloadData() {
        // Needs both a uid and a tab type. Setting mPage to 1 makes the reply clear and refill the
        // live adapter, and the list then scrolls back to the top.
        if (!TextUtils.isEmpty(mUidstr) && !TextUtils.isEmpty(mType)) {
            mPage = 1;
            loadData();
            mListView.smoothScrollToPosition(0);
        }
    }

    /** Keeps the page of the tab being left and takes up the page of the tab being shown. */
    private void swapTabPage() {
        // Example: the own tab is on page 3 and participate on page 2. Switching to participate
        // makes mPage 2 and mOtherTabPage 3, and switching back restores 3.
        int page = mPage;
        mPage = mOtherTabPage;
        mOtherTabPage = page;
    }

    @OnClick(R.id.mine)
    public void showMineFragment(View view) {
        ButterKnife.findById(rootview, R.id.mine_indicator).setVisibility(View.VISIBLE);
        ButterKnife.findById(rootview, R.id.participate_indicator).setVisibility(View.GONE);

        view.setSelected(true);
        ButterKnife.findById(rootview, R.id.participate).setSelected(false);

        // The swap happens only when leaving the other tab, so tapping the tab that is already
        // selected leaves both pages as they are.
        if (mType.equals("participate")) {
            swapTabPage();
        }
        mType = "self_active";
        // Reloads only if the mine network load was skipped. Otherwise the mine list keeps
        // whatever it last held.
        mListView.setAdapter(mStoryMineAdapter);
        if (mMinePending) {
            mMinePending = false;
            reloadData();
        }
    }

    @OnClick(R.id.participate)
    public void showParticapateFragment(View view) {
        ButterKnife.findById(rootview, R.id.mine_indicator).setVisibility(View.GONE);
        ButterKnife.findById(rootview, R.id.participate_indicator).setVisibility(View.VISIBLE);

        view.setSelected(true);
        ButterKnife.findById(rootview, R.id.mine).setSelected(false);

        if (mType.equals("self_active")) {
            swapTabPage();
        }
        mType = "participate";

        // The participate adapter is created only on its first selection, and that first time
        // loads page 1 whatever page the swap brought in. Later selections show the list as it was
        // left.
        if (mStoryJoinAdapter == null) {
            mStoryJoinAdapter = new StoryListAdapter(context, false);
            ViewUtil.loadingView(rootview, View.VISIBLE);
            mPage = 1;
            loadData();
        }
        mStoryJoinAdapter.setEditable(false);
        mListView.setAdapter(mStoryJoinAdapter);
    }

}
