/*
 * Base fragment whose onCreateView builds the view from getLayoutResource, finds the top
 * navigation bar, injects views and runs initializeViews, while initializeData runs later in
 * onActivityCreated. The navigation helpers pass calls on to that bar and do nothing when no bar
 * was found. isReadyLoadData becomes true at the first onResume.
 */
package com.lantator.influencer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lantator.influencer.R;
import com.lantator.influencer.ui.fragment.FragmentImpl;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.widget.IfeTopNavigation;

public abstract class BaseFragment extends Fragment implements FragmentImpl {
	
	public Context context;
	public View rootview;
	public IfeTopNavigation mTopNavigation;
	protected boolean mHasLoadedOnce = false;
	protected LayoutInflater inflater;
	protected ViewGroup container;
	protected boolean isReadyLoadData;
	protected boolean isShowBackView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}
	
	protected abstract View getLayoutResource();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// These are stored before getLayoutResource is called because subclasses inflate with them
		// inside it.
		this.inflater = inflater;
		this.container = container;
		rootview = getLayoutResource();
		// detach a reused view from its previous parent
		ViewGroup parent = (ViewGroup)rootview.getParent();
		if(parent!=null) {
			parent.removeView(rootview);
		}
		try {
			// The activity's bar is tried first, so fragments in one activity share it, and the
			// fragment's own layout is the fallback. Any exception here just leaves mTopNavigation
			// null.
			mTopNavigation = getActivity().findViewById(R.id.topNavigation);
			if(mTopNavigation==null) {
				mTopNavigation = rootview.findViewById(R.id.topNavigation);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Injection comes before initializeViews so subclasses can use the injected fields there.
		ButterKnife.inject(this, rootview);
		initializeViews();
		return rootview;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The fragment is marked visible before super runs, and initializeData runs only once the
		// host activity exists.
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
		initializeData();
		if(getArguments()!=null) {
			Bundle args = getArguments();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void initializeViews() {
		// Fonts are changed on rootview, the fragment's own view tree.
		if (rootview instanceof ViewGroup) {
			FontUtil.changeFonts((ViewGroup) rootview, getActivity());
		}
	}
	
	@Override
	public void initializeData() {
	}
	
	/**
	 * context is the Activity set in onAttach; before attach it is null and nothing happens.
	 */
	public void finishActivity() {
		if (context != null) {
			((Activity) context).finish();
		}
	}
	
	public void addContentView(View contentView){
		if(mTopNavigation!=null){
			mTopNavigation.addContentLayout(contentView);
		}
	}
	
	public void setBackBackground(int resid){
		if(mTopNavigation != null){
			mTopNavigation.setBackBckground(resid);
		}
	}
	
	public void setNavBack(int visable){
		if(mTopNavigation != null){
			mTopNavigation.setBackVisable(visable);
		}
	}
	public void setBackViewVisable(int visable){
		if(mTopNavigation != null){
			mTopNavigation.getBackView().setVisibility(visable);
		}
	}
	
	public View getBackView(){
		return  mTopNavigation==null?null:mTopNavigation.getBackView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Nothing here clears it, so it stays true after the first resume.
		isReadyLoadData = true;
	}
	
	
	public boolean isReadyLoadData(){
		return isReadyLoadData;
	}

}
