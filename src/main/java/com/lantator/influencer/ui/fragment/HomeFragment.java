/*
 * Shows the home feed of events in a pull-to-refresh list, backed by a local event cache in
 * EventDao. When page 1 is requested and the adapter is empty, loadData first shows cached events
 * read on a background thread, then sends the "lists" request. Replies and other app events arrive
 * through EventBus handlers, registered from onCreate to onDestroy. A page 1 reply replaces both
 * the adapter rows and the cache, while later pages only append. Detail, like, comment, photo,
 * story and event-removal events patch the matching adapter rows and cache entries in place.
 */
package com.lantator.influencer.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lantator.influencer.R;
import com.lantator.influencer.adapters.HomeAdapter;
import com.lantator.influencer.adapters.HomeItemView;
import com.lantator.influencer.base.BaseListFragment;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.database.EventDao;
import com.lantator.influencer.database.StoryDao;
import com.lantator.influencer.event.EventLikeCommentTask;
import com.lantator.influencer.event.EventSelectEvent;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PhotoEvent;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.model.EventLikeCommentModel;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseListFragment {
	/**
	 * Built in initializeData; every onEvent handler reads its items, so they rely on
	 * initializeData having run first.
	 */
	HomeAdapter mHomeAdapter;

	private static final String TAG = HomeFragment.class.getSimpleName();

	@Override
	protected View getLayoutResource() {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	public void initializeData() {
		// The adapter is created and attached before super.initializeData() so it already exists
		// for anything that runs during base setup.
		mHomeAdapter = new HomeAdapter(context, R.layout.item_home);
		mListView.setAdapter(mHomeAdapter);
		super.initializeData();
	}

	@Override
	public void initializeViews() {
		super.initializeViews();
	}

	@Override
	public void loadData() {
		// Show the cached events first while the list is being fetched
		if (mPage == 1 && (mHomeAdapter.getItems() == null
				|| mHomeAdapter.getItems().size() == 0)) {
			// The database query runs off the UI thread; the adapter and views are only touched
			// inside runOnUiThread below.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final List<EventModel> list = EventDao.queryAll();
					final Activity activity = getActivity();
					// If the fragment was detached during the query, both the cached rows and the
					// network request are skipped.
					if (activity == null) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// With an empty cache the loading view stays visible, and only the
							// refresh indicator and the request start.
							if (list != null && list.size() > 0) {
								mHomeAdapter.addItems(list);
								mPTRListView.onRefreshComplete();
								ViewUtil.loadingView(rootview, View.GONE);
							}
							mPTRListView.setRefreshing();
							// Sent only now, so its reply always comes after the cached rows.
							getEventList();
						}
					});
				}
			}).start();
		} else {
			getEventList();
		}
	}

	@Override
	public void reloadData() {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Each home request carries type "home", the current mPage and the action "lists";
	 * onEvent(EventTask) matches replies on exactly these.
	 */
	private void getEventList() {
		RequestEvent requestEvent = new RequestEvent();
		requestEvent.setType("home");
		requestEvent.setPage(mPage);
		EventRequest.requestEvent(context, requestEvent, "lists");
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

	public void onEvent(EventTask task) {
		// Only replies sent with this fragment's context are taken, so other screens using the
		// "lists" action are ignored here.
		if (task.context == context && task.action.equals("lists")) {
			RequestEvent requestEvent = (RequestEvent) task.getRequestParam()
					.getRequestAsk();
			if (!TextUtils.isEmpty(requestEvent.getType())
					&& requestEvent.getType().equals("home")) {
				List<EventModel> list = task.parseItems();
				if (list != null) {
					// On a page 1 reply, for example after a pull to refresh, the rows are cleared
					// and the cache is rewritten with this page only. Replies for later pages
					// append to the adapter and leave the cache unchanged.
					if (mPage == 1) {
						if (mHomeAdapter.getItems() == null
								|| mHomeAdapter.getItems().size() == 0) {
							rootview.findViewById(R.id.layout_loading)
									.setVisibility(View.GONE);
						}
						mHomeAdapter.clear();
						EventDao.deleteAll();
						EventDao.saveAll(list);
					}
					mHomeAdapter.addItems(list);
				}
				// Called even when parsing gave null, so the refresh indicator stops after a
				// failed reply too.
				onRefreshComplete(list);
				rootview.findViewById(R.id.layout_loading).setVisibility(
						View.GONE);
			}
		}

		// The "detail" handling is not filtered by context, so a detail fetched from any screen,
		// including the request sent after a comment below, updates the cache and the matching row
		// here.
		if (task.action.equals("detail")) {
			EventModel eventModel = task.getFirst();

			if (eventModel != null) {
				EventDao.updateEvent(eventModel);
				List<EventModel> eventList = mHomeAdapter.getItems();
				// Only the first row with the same event id is replaced.
				for (int i = 0; i < eventList.size(); i++) {
					if (eventList.get(i).getEvent_id()
							.equals(eventModel.getEvent_id())) {
						mHomeAdapter.setItem(i, eventModel);
						break;
					}
				}
			}
		}

		if (task.action.equals("like")) {
			EventModel eventModel = task.getFirst();
			if (eventModel != null) {
				List<EventModel> eventList = mHomeAdapter.getItems();
				int size = eventList.size();
				for (int i = 0; i < size; i++) {
					if (eventList.get(i).getEvent_id()
							.equals(eventModel.getEvent_id())) {
						eventList.set(i, eventModel);
						// Adapter index i sits at list position i + 1 because the list has one
						// leading row. For example, with i = 3 the position is 4, and if the first
						// visible position is 2, the view is child 2.
						int position = i + 1;
						int firstPosition = mListView.getFirstVisiblePosition();
						int lastPosition = mListView.getLastVisiblePosition();
						if (position >= firstPosition
								&& position <= lastPosition) {
							// Rebound only when the row is on screen. For an off-screen match
							// the loop goes on and the row picks up the new model when shown.
							View view = mListView.getChildAt(position
									- firstPosition);
							HomeItemView homeItemView = (HomeItemView) view
									.findViewById(R.id.view_home_item);
							homeItemView.bindLikeState(eventModel);
							break;
						}
					}
				}
			}
		}

		if (task.action.equals("delete")) {
			EventModel eventModel = task.getFirst();
			if (eventModel != null) {
				// The cached event is removed even when no row in the adapter matches.
				EventDao.deleteByEventId(eventModel.getEvent_id());
				List<EventModel> eventList = mHomeAdapter.getItems();
				for (EventModel model : eventList) {
					if (model.getEvent_id().equals(eventModel.getEvent_id())) {
						mHomeAdapter.removeItem(model);
						EventDao.deleteByEventId(eventModel.getEvent_id());
						break;
					}
				}
			}
		}
	}

	public void onEvent(final PhotoEvent photoEvent) {
		List<EventModel> eventList = mHomeAdapter.getItems();
		// The return right after the first removal ends both loops, so the photo list is not
		// iterated further after it has been changed.
		for (EventModel eventModel : eventList) {
			List<PhotoModel> photoList = eventModel.getPhoto_lists();
			if (photoList == null)
				continue;
			for (PhotoModel photoModel : photoList) {
				if (photoEvent.photo.getPhoto_id().equals(
						photoModel.getPhoto_id())) {
					photoList.remove(photoModel);
					EventDao.updateEvent(eventModel);
					mHomeAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	public void onEvent(EventLikeCommentTask task) {
		if (task.action.equals("comment")) {
			// The fresh detail request makes the "detail" branch above replace the whole row
			// later. In the meantime, a visible row gets an immediate preview: the commenter's
			// earlier comment (same uidstr) is dropped and the new one is put first. Off-screen
			// rows wait for the detail reply.
			EventLikeCommentModel eventComment = task.getFirst();
			if (eventComment != null) {
				RequestEvent requestEvent = new RequestEvent();
				requestEvent.setEvent_id(eventComment.getEvent_id());
				EventRequest.requestEvent(context, requestEvent, "detail");

				List<EventModel> eventLists = mHomeAdapter.getItems();
				int size = eventLists.size();
				for (int i = 0; i < size; i++) {
					EventModel event = eventLists.get(i);
					if (event.getEvent_id().equals(eventComment.getEvent_id())) {
						int position = i + 1;
						int firstPosition = mListView.getFirstVisiblePosition();
						int lastPosition = mListView.getLastVisiblePosition();
						if (position >= firstPosition
								&& position <= lastPosition) {
							View view = mListView.getChildAt(position
									- firstPosition);
							HomeItemView homeItemView = (HomeItemView) view
									.findViewById(R.id.view_home_item);

							List<EventLikeCommentModel> comments = event
									.getComment_lists();
							for (EventLikeCommentModel model : comments) {
								if (model.getUidstr().equals(
										eventComment.getUidstr())) {
									comments.remove(model);
									break;
								}
							}
							event.getComment_lists().add(0, eventComment);
							homeItemView.bindCommentPreview(event);
							break;
						}
					}
				}
			}
		}
	}

	public void onEvent(PositionHolder holder) {
		// Position 1 reloads page 1. Position 2 removes the story numbered holder.value from the
		// story cache and every event of that story from the event cache and the list.
		if (holder.position == 1) {
			mPage = 1;
			getEventList();
		} else if (holder.position == 2) {
			StoryDao.deleteStory(holder.value + "");
			List<EventModel> eventModels = mHomeAdapter.getItems();
			List<EventModel> modelsTemp = new ArrayList<EventModel>();
			for (EventModel model : eventModels) {
				if (model.getStory_id() == holder.value) {
					modelsTemp.add(model);
					EventDao.deleteByEventId(model.getEvent_id());
				}
			}
			// The matches are gathered in modelsTemp and removed after the loop, so the list is
			// not changed while it is being iterated.
			eventModels.removeAll(modelsTemp);
			mHomeAdapter.notifyDataSetChanged();
		}
	}

	public void onEvent(EventSelectEvent event) {
		// Position 1 reloads page 1. Position 2 removes the single selected event from the cache
		// and from the list.
		if (event.position == 1) {
			mPage = 1;
			getEventList();
		} else if (event.position == 2) {
			EventDao.deleteByEventId(event.event.getEvent_id());
			List<EventModel> eventModels = mHomeAdapter.getItems();
			for (EventModel model : eventModels) {
				if (model.getEvent_id().equals(event.event.getEvent_id())) {
					mHomeAdapter.removeItem(model);
					break;
				}
			}
		}
	}
}
