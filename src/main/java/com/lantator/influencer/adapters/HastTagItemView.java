/*
 * Shows one hashtag row as "# " plus the tag, and ViewUtil highlights the part that matches the
 * current search text. The click listener is attached to the whole row once, in onFinishInflate.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantator.influencer.R;
import com.lantator.influencer.model.HashTagModel;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ViewUtil;

public class HastTagItemView extends LinearLayout {

	/**
	 * Must be set before setData, because setData copies the value into the highlight request at
	 * that moment.
	 */
	public String searchText;
	@InjectView(R.id.tag_tv)
	TextView tagTv;

	HashTagModel hashTag;
	public HastTagItemView(Context context) {
		this(context, null);
	}

	public HastTagItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HastTagItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
		FontUtil.changeFonts(this, getContext());
		setOnClickListener(new HashTagItemClickListener(this));
	}

	public void setData(HashTagModel tag) {
		hashTag = tag;
		ViewUtil.HighLightBean bean = new ViewUtil.HighLightBean();
		bean.searchText = searchText;
		bean.tv = new TextView[]{tagTv};
		// The highlighted text carries the prefix, so tag "food" is shown and searched as "#
		// food".
		bean.source = new String[] {"# "+hashTag.getTag()};
		bean.normalColor = R.color.black_14;
		bean.selectedColor = R.color.hashtag;
		ViewUtil.searchHighLight(bean);
	}

}
