package com.lantator.influencer.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child views in a SparseArray stored as the parent view's tag, so each id is looked up
 * with findViewById once per parent; the parent's tag must hold nothing else.
 */
public class IfeViewHolder {
	public static <T extends View> T get(View view, int id) {
		@SuppressWarnings("unchecked")
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
