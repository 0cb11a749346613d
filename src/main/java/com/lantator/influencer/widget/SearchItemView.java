/*
 * A search bar built from an edit field, a delete control and a cancel label, wired up once the
 * layout is inflated. Text edits are forwarded to an optional SearchActionListener. Emptiness of
 * the text decides whether the delete control shows and which color the cancel label uses. Cancel
 * and delete both notify the listener and then clear the field.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.FontUtil;

public class SearchItemView extends RelativeLayout {

	@InjectView(R.id.search_delete)
	View mSearchDelete;

	@InjectView(R.id.cancel)
	TextView mCancelTv;

	@InjectView(R.id.search_edit)
	EditText mSearchEdit;

	public SearchItemView(Context context) {
		this(context, null);
	}

	public SearchItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The shorter constructors both pass through here, with null attributes and a default style of
	 * 0.
	 */
	public SearchItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EditText getEditText() {
		return mSearchEdit;
	}

	/**
	 * Fields are injected first because every later step uses them; the delete control starts
	 * hidden to match the initially empty field.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
		mSearchDelete.setVisibility(View.GONE);
		// The listener is told before the field is cleared, so it still sees the old text;
		// clearing then fires the text watcher, which also resets the cancel color.
		mCancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.cancel();
				}
				mSearchEdit.setText("");
				mSearchDelete.setVisibility(View.GONE);
			}
		});
		mSearchDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.delete();
				}
				mSearchEdit.setText("");
				mSearchDelete.setVisibility(View.GONE);
			}
		});
		// Each callback is passed on to actionListener when one is set, and only afterTextChanged
		// changes this view's own state.
		mSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (actionListener != null) {
					actionListener.afterTextChanged(s);
				}
				// An empty text hides the delete control and gives the cancel label the
				// non_search_cancel color; any typed character shows the control and switches to
				// search_cancel.
				if (TextUtils.isEmpty(s) || s.length() <= 0) {
					mSearchDelete.setVisibility(View.GONE);
					mCancelTv.setTextColor(getResources().getColor(
							R.color.non_search_cancel));
				} else {
					mSearchDelete.setVisibility(View.VISIBLE);
					mCancelTv.setTextColor(getResources().getColor(
							R.color.search_cancel));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (actionListener != null) {
					actionListener.beforeTextChanged(s, start, count, after);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (actionListener != null) {
					actionListener.onTextChanged(s, start, before, count);
				}
			}
		});
		FontUtil.changeFonts(this, getContext());
	}

	/**
	 * May stay null; every callback site checks it before use.
	 */
	SearchActionListener actionListener;

	public void setActionListener(SearchActionListener l) {
		this.actionListener = l;
	}

	public interface SearchActionListener {

		public void afterTextChanged(Editable s);

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after);

		public void cancel();

		public void delete();

		public void onTextChanged(CharSequence s, int start, int before, int count);
	}
}
