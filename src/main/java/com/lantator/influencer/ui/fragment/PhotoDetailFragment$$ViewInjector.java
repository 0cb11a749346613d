/*
 * inject finds the detail photo view in source and stores it, cast, in imageView; reset sets
 * imageView back to null.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

/**
 * Binds the photo view of PhotoDetailFragment.
 */
public class PhotoDetailFragment$$ViewInjector<T extends com.lantator.influencer.ui.fragment.PhotoDetailFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, naming the field from this
    // description in its message.
    view = finder.findRequiredView(source, R.id.detail_photo_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.detail_photo_view, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
