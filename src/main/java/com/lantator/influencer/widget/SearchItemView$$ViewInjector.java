/*
 * Binds the cancel label, delete control and edit field of a SearchItemView to their layout ids.
 * inject fills the three fields from the given source, and reset clears them again.
 */
package com.lantator.influencer.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

public class SearchItemView$$ViewInjector<T extends SearchItemView>
			implements Injector<T> {

	/**
	 * Each lookup is required and carries the field name for its error message; the delete control
	 * is stored as a plain View, so only the other two are cast.
	 */
	@Override
		public void inject(final Finder finder, final T target, Object source) {
			View view;
			view = finder.findRequiredView(source, R.id.cancel, "field 'mCancelTv'");
			target.mCancelTv = finder.castView(view, R.id.cancel, "field 'mCancelTv'");
			view = finder.findRequiredView(source, R.id.search_delete, "field 'mSearchDelete'");
			target.mSearchDelete = view;
			view = finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'");
			target.mSearchEdit = finder.castView(view, R.id.search_edit, "field 'mSearchEdit'");
		}

	@Override
		public void reset(T target) {
			target.mCancelTv = null;
			target.mSearchDelete = null;
			target.mSearchEdit = null;
		}
	}
