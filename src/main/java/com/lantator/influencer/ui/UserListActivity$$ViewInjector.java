/*
 * Binds the two injected views of UserListActivity: inject looks up each required view by id
 * through the Finder, casts it and stores it in the target's field. reset clears both fields back
 * to null.
 */
package com.lantator.influencer.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

public class UserListActivity$$ViewInjector<T extends UserListActivity>
		implements Injector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		target.mSearchLayout = finder.castView(
				(View) finder.findRequiredView(source, R.id.search_view,
						"field 'mSearchLayout'"), R.id.search_view,
				"field 'mSearchLayout'");
		target.mGroupNameTv = finder.castView(
				(View) finder.findRequiredView(source, R.id.cell_circle_title,
						"field 'mGroupNameTv'"), R.id.cell_circle_title,
				"field 'mGroupNameTv'");
	}

	@Override
	public void reset(T target) {
		target.mSearchLayout = null;
		target.mGroupNameTv = null;
	}
}
