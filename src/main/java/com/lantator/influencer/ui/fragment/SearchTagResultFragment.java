/*
 * Shows hashtags that match a search keyword and falls back to suggested hashtags while the
 * keyword is empty. Requests go out through HashTagRequest with action "lists", and replies come
 * back as HashTagTask events on the EventBus, which the fragment joins in onCreate and leaves in
 * onDestroy. onEvent sends each reply down one of two paths by its request type: suggestions or
 * paged search. setFilter switches between the two modes. mPage and mFilter are shared by
 * loadData, onEvent and setData to decide whether a reply replaces the list or extends it.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.HashTagAdapter;
import com.lantator.influencer.api.HashTagRequest;
import com.lantator.influencer.base.BaseListFragment;
import com.lantator.influencer.event.HashTagTask;
import com.lantator.influencer.model.HashTagModel;
import com.lantator.influencer.model.request.RequestHashTag;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchTagResultFragment extends BaseListFragment {

    /**
     * Suggested hashtags from the last "suggest" reply, kept so that clearing the keyword can show
     * them again without a new request.
     */
    private List<HashTagModel> mRecommentList;
    private HashTagAdapter mSearchTagAdapter;
    /**
     * Current keyword. When it is empty or null, loadData sends nothing and setData clears the
     * list instead of adding to it.
     */
    private String mFilter;

    @InjectView(R.id.not_found_result_text_view)
    TextView notFoundTv;

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.search_result_layout, container, false);
    }

    private void getRecommentList() {
        RequestHashTag param = new RequestHashTag();
        param.setType("suggest");
        HashTagRequest.requestHashTags(context, param, "lists");
    }

    @Override
    public void initializeData() {
        super.initializeData();
        mRecommentList = new ArrayList<HashTagModel>();
        mSearchTagAdapter = new HashTagAdapter(context, R.layout.item_hashtag);
        mListView.setAdapter(mSearchTagAdapter);
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The suggestion reply is handled later in onEvent, which adds it to the list only if no
        // keyword has been set by then.
        getRecommentList();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        mPTRListView = rootview.findViewById(R.id.listview);
        mListView = mPTRListView.getRefreshableView();
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        FontUtil.setEngFont(notFoundTv);
    }

    /**
     * Searches only when a keyword is set and asks for page mPage. The loading view shown here is
     * hidden in onEvent when the reply arrives.
     */
    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(mFilter)) {
            ViewUtil.loadingView(rootview, View.VISIBLE);
            RequestHashTag param = new RequestHashTag();
            param.setType("search");
            param.setFilter(mFilter);
            param.setPage(mPage);
            HashTagRequest.requestHashTags(context, param, "lists");
        }
    }

    @Override
    public void reloadData() {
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

    public void onEvent(HashTagTask task) {
        // Every HashTagTask subscriber receives every posted task, so replies for another context
        // or another action are ignored here.
        if (!(context == task.context && task.action.equals("lists")))
            return;
        List<HashTagModel> values = task.parseItems();
        RequestHashTag param = (RequestHashTag) task.getRequestParam().getRequestAsk();
        ViewUtil.loadingView(rootview, View.GONE);
        if (param.getType() == "suggest") {
            if (values != null) {
                mRecommentList = values;
                if (TextUtils.isEmpty(mFilter))
                    mSearchTagAdapter.addItems(mRecommentList);
            }
            // Suggestions have no further pages, so pull-to-refresh stays off while no keyword is
            // set.
            if (TextUtils.isEmpty(mFilter)) {
                mPTRListView.onRefreshComplete();
                mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            if (values != null) {
                // An empty page 1 means nothing matched, so the list is cleared and the not-found
                // text is shown. An empty later page, such as page 3 after two full pages, keeps
                // the list and only shows a toast.
                if (values.size() == 0) {
                    if (mPage == 1) {
                        clear();
                        notFoundTv.setText(getResources().getString(R.string.not_found_hashtag));
                        notFoundTv.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showShortToast(R.string.no_more);
                    }
                } else {
                    notFoundTv.setVisibility(View.GONE);
                    setData(values);
                }
                onRefreshComplete(values);
            } else
                onRefreshComplete(null);
        }
    }

    /**
     * Resets paging to page 1 and empties the adapter and its keyword. The cached suggestion list
     * is left as it is.
     */
    public void clear() {
        mPage = 1;
        mSearchTagAdapter.setKeyword("");
        mSearchTagAdapter.clear();
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Page 1 replaces the list and later pages append to it. The keyword is handed to the adapter,
     * and pulling from the end is turned on for the next page.
     */
    public void setData(List<HashTagModel> data) {
        if (TextUtils.isEmpty(mFilter)) {
            clear();
        } else {
            if (mPage == 1) {
                clear();
            }
            notFoundTv.setVisibility(View.GONE);
            mSearchTagAdapter.setKeyword(mFilter);
            mSearchTagAdapter.addItems(data);
            mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    /**
     * An empty keyword restores the cached suggestions, or requests them if none are cached yet. A
     * non-empty keyword restarts the search at page 1.
     */
    public void setFilter(String filter) {
        mFilter = filter;
        if (TextUtils.isEmpty(mFilter)) {
            clear();
            if (mRecommentList != null && mRecommentList.size() > 0) {
                mSearchTagAdapter.addItems(mRecommentList);
            } else
                getRecommentList();

            mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
            notFoundTv.setVisibility(View.GONE);
        } else {
            mPage = 1;
            loadData();
        }
    }
}
