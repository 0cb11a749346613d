/*
 * Lists one user's stories of one type in a pull-to-refresh list that loads further pages from the
 * bottom. The type and position come from getInstance and survive recreation through the saved
 * state, and the user id comes from the "id" argument. For the signed-in user's own "self_create"
 * list, cached stories are shown first while isLoading holds back loadData. Server replies come
 * back as StoryTask over EventBus: page 1 replaces the rows, and later pages append. A delete here
 * posts PositionHolder(2) so other listeners drop that story's content.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.StoryListAdapter;
import com.lantator.influencer.base.BaseListFragment;
import com.lantator.influencer.api.StoryRequest;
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

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.List;

public class MyStoryListFragment extends BaseListFragment implements
		AbsListView.OnScrollListener {
	StoryListAdapter mStoryListAdapter;
	private String mType,mUidstr;
	private int mPosition;

	/**
	 * Type and position are stored in fields rather than arguments; onSaveInstanceState and
	 * onCreate carry them across recreation.
	 */
	public static Fragment getInstance(String type,int position) {
		MyStoryListFragment fragment = new MyStoryListFragment();
		fragment.setType(type);
		fragment.setPostion(position);
		return fragment;
	}

	@Override
	protected View getLayoutResource() {
		return inflater.inflate(R.layout.fragment_mystorylist, container, false);
	}

	@Override
	public void initializeData() {
		// Without a type the activity is finished and no adapter is created.
		if (TextUtils.isEmpty(mType)) {
			finishActivity();
		} else {
			mUidstr = getArguments().getString("id");
			// The adapter flag is true for the signed-in user's own lists and false for anyone
			// else's.
			if (mUidstr.equals(UserUtil.getUidStr())) {
				
				if (mType.equals("self_create")) {
					mStoryListAdapter = new StoryListAdapter(context,true);
					// While isLoading is true, loadData sends nothing. The UI-thread callback
					// clears it and calls loadData itself, so the first request goes out after the
					// cached stories are shown.
					isLoading = true;
					// Show the cached stories before loading from the server
					new Thread(new Runnable() {
						@Override
						public void run() {
							final List<StoryModel> storyModels = StoryDao.queryAllStories(context);
							// If the activity is gone, isLoading stays true and loadData keeps
							// returning without a request.
							if (getActivity() != null)
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									isLoading = false;
									mStoryListAdapter.addStories(storyModels);
									ButterKnife.findById(rootview, R.id.layout_loading).setVisibility(View.GONE);
									loadData();
								}
							});
						}
					}).start();
				} else {
					mStoryListAdapter = new StoryListAdapter(context,true);
				}
			} else {
				mStoryListAdapter = new StoryListAdapter(context,false);
			}
			mListView.setAdapter(mStoryListAdapter);
			super.initializeData();
			// Set after base setup; PULL_FROM_END means pulling at the bottom loads the next page,
			// while page 1 reloads go through reloadData.
			mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
	}

	@Override
	public void initializeViews() {
		super.initializeViews();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list's first row is not an adapter item, so list position 1 maps to story 0.
				StoryModel story = mStoryListAdapter.getStories().get(
						position - 1);
				ActivityUtils.startStoryDetailActivity(context,
						story.getStory_id(), story.getTag());
			}
		});
	}

	@Override
	public void loadData() {
		if (!isLoading) {
			RequestStory storyInfro = new RequestStory();
			storyInfro.setUidstr(mUidstr);
			storyInfro.setType(mType);
			storyInfro.setPage(mPage);
			StoryRequest.listStories(context, storyInfro);
		}
	}

	@Override
	public void reloadData() {
		// Ignored until both the user id and the type are known.
		if (!TextUtils.isEmpty(mUidstr) && !TextUtils.isEmpty(mType)) {
			mPage = 1;
			loadData();
			mListView.smoothScrollToPosition(0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mType = savedInstanceState.getString("type");
			mPosition = savedInstanceState.getInt("position");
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

	public void onEvent(StoryHolder event) {
		List<StoryModel> list = mStoryListAdapter.getStories();
		for (int i = 0; i < list.size(); i++) {
			StoryModel story = list.get(i);
			// Story ids are compared numerically; the first match is replaced in the list and in
			// the cache.
			if (story.getStory_id() == event.story.getStory_id()) {
				list.set(i, event.story);
				StoryDao.updateStory(event.story);
				mStoryListAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	public void onEvent(PositionHolder holder) {
		// Any PositionHolder reloads page 1 of the signed-in user's own list, including the
		// PositionHolder(2) this fragment posts after a delete.
		if (UserUtil.isSelf(mUidstr)) {
			reloadData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Posts the result of AttachUtil.isAdapterViewAttach on every scroll callback for
		// listeners on the bus.
		EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
	}

	public void onEvent(StoryTask task) {
		if (task.context == context) {
			RequestStory storyInfro = (RequestStory) ((StoryParam) task.requestParam)
					.getRequestAsk();
			// Fragments of several types can share one context, so the request's type decides
			// which fragment takes the reply.
			if (mType.equals(storyInfro.getType())
					&& task.action.equals("lists")) {
				final List<StoryModel> list = task.parseItems();
				if (list != null) {
					if (mPage == 1) {
						mStoryListAdapter.clear();
						// Only page 1 of the signed-in user's own stories, not the participated
						// ones, rewrites the cache, off the UI thread.
						if (!mType.equals("participate") && mUidstr.equals(UserUtil.getUidStr()))
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								StoryDao.deleteAllStories();
								StoryDao.insertStories(list);
							}
						}).start();
					}
					mStoryListAdapter.addStories(list);
				}
				onRefreshComplete(list);
				ButterKnife.findById(rootview, R.id.layout_loading).setVisibility(View.GONE);
			}
		}

		// Deletes are not filtered by context or type, so a story deleted from any screen
		// disappears here.
		if (task.action.equals("delete")) {
			StoryModel storyModel = task.getFirst();
			if (storyModel != null) {
				List<StoryModel> list = mStoryListAdapter.getStories();
				for (StoryModel story : list) {
					if (story.getStory_id() == storyModel.getStory_id()) {
						mStoryListAdapter.removeStory(story);
						mStoryListAdapter.getStories();
						StoryDao.deleteStory(storyModel.getStory_id()+"");
						
						// Position 2 with the story id tells other listeners, such as the home
						// feed, to drop that story's events.
						PositionHolder holder = new PositionHolder(2);
						holder.setValue(storyModel.getStory_id());
						EventBus.getDefault().post(holder);
						ToastUtil.showShortToast(R.string.delete_success);
						break;
					}
				}
			}
		}
	}

	public void setType(String type) {
		this.mType = type;
	}

	public void setPostion(int position) {
		this.mPosition = position;
	}

}
