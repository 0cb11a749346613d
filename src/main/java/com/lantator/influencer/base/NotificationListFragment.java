/*
 * Notification list for one type. loadData sends a lists request for mPage and type, and the reply
 * comes back as a NotificationTask over EventBus, which this fragment is registered with from
 * onCreate to onDestroy. Replies that match fill the adapter and go on to onRefreshComplete for
 * paging.
 */
package com.lantator.influencer.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lantator.influencer.R;
import com.lantator.influencer.adapters.NotificationListAdapter;
import com.lantator.influencer.event.NotificationTask;
import com.lantator.influencer.model.NotificationInfoModel;
import com.lantator.influencer.model.param.NotificationParam;
import com.lantator.influencer.model.request.NotificationAsk;
import com.lantator.influencer.api.NotificationRequest;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class NotificationListFragment extends BaseListFragment {

	protected String type;
	protected NotificationListAdapter notifiListAdapter;
	protected int layoutId;
	
	@Override
	protected View getLayoutResource() {
		return inflater.inflate(R.layout.base_notification_list, container, false);
	}
	
	public void onEvent(NotificationTask task) {
		// Only replies for this fragment's own context and the lists action pass; the type check
		// below then sorts replies between fragments of different types in one context.
		if (task.context != context || !task.action.equals("lists")) {
			return;
		}
		ViewUtil.loadingView(rootview, View.GONE);
		NotificationAsk notificationAsk = (NotificationAsk) task.getRequestParam().getRequestAsk();
		if(!notificationAsk.getType().equals(type))
			return;
		List<NotificationInfoModel> infos = task.parseItems();
		
		if(infos!=null){
			// Page 1 replaces the list so a pull-down refresh does not duplicate items, while
			// later pages append. A null reply leaves the list as it is.
			if(mPage==1){
				notifiListAdapter.clear();
			}
			notifiListAdapter.addItems(infos);
		}
		onRefreshComplete(infos);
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
	
	@Override
	public void initializeData() {
		// The adapter is built from layoutId and attached before super.initializeData requests
		// page 1, so layoutId and type must be set by then, or loadData sends nothing.
		notifiListAdapter = new NotificationListAdapter(context, layoutId);
		mListView.setAdapter(notifiListAdapter);
		super.initializeData();
		ViewUtil.loadingView(rootview,View.VISIBLE);
	}
	
	@Override
	public void reloadData() {
		
	}
	
	@Override
	public void loadData() {
		if(TextUtils.isEmpty(type)) {
			return;
		}
		NotificationParam param = new NotificationParam(context, "lists");
		NotificationAsk ask = new NotificationAsk();
		ask.setPage(mPage);
		ask.setType(type);
		NotificationRequest.sendNotificationRequest(param, ask);
	}

	
}
