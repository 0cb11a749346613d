/*
 * Applies the app's bundled rounded font to text views: the light weight to plain text and the
 * bold weight to views whose paint has the fake-bold flag set. It works either across a whole view
 * tree, walked recursively from the activity's content root, or on single views and
 * pull-to-refresh headers. Each call builds its typefaces from asset files afresh; nothing is
 * cached between calls. A view's bold flag must be set before its font is applied, because it
 * decides which weight is loaded.
 */
package com.lantator.influencer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 字体工具类
 */
public class FontUtil {
	/**
	 * 给内容区(Activity中使用layout设置的view)的所有View设置字体,若View要设置非默认字体请在FontUtil.
	 * changeFonts(mContainer, activity)动态加载字体的前面进行设置
	 * 
	 * @param activity
	 */
	public static void changeFonts(Activity activity) {
		// getContentView returns null when the layout root is not a ViewGroup; the overload below
		// then returns without doing anything.
		changeFonts(getContentView(activity), activity);
	}

	/**
	 * @param root
	 *            根View
	 * @param context
	 *            用于读取字体资源的Context
	 */
	public static void changeFonts(ViewGroup root, Context context) {
		if (root == null) {
			return;
		}
		// Both typefaces are loaded at the start of every call, including each recursive call for
		// a nested group, so a deep tree reloads them once per ViewGroup it contains.
		Typeface tfLight = Typeface.createFromAsset(context.getAssets(),
				"fonts/MuseoSansRounded-300.otf");
		Typeface tfBold = Typeface.createFromAsset(context.getAssets(),
				"fonts/MuseoSansRounded-700.otf");
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				if (tv.getPaint().isFakeBoldText()) {
					tv.setTypeface(tfBold);
				} else {
					tv.setTypeface(tfLight);
				}
			} else if (v instanceof Button) {
				Button b = (Button) v;
				if (b.getPaint().isFakeBoldText()) {
					b.setTypeface(tfBold);
				} else {
					b.setTypeface(tfLight);
				}
			} else if (v instanceof EditText) {
				EditText et = (EditText) v;
				if (et.getPaint().isFakeBoldText()) {
					et.setTypeface(tfBold);
				} else {
					et.setTypeface(tfLight);
				}
			} else if (v instanceof ViewGroup) {
				// Views that are neither text views nor containers, such as images, are left
				// unchanged; nested containers are handled by recursion.
				changeFonts((ViewGroup) v, context);
			}
		}
	}

	/**
	 * 获取contentView
	 * 
	 * @param activity
	 * @return
	 */
	public static ViewGroup getContentView(Activity activity) {
		ViewGroup contentParent = (ViewGroup) activity.getWindow()
				.getDecorView().findViewById(android.R.id.content);
		// Returns the first child of the window's content frame, the layout given to
		// setContentView, only when it exists and is a ViewGroup; otherwise null.
		return contentParent.getChildCount() > 0
				&& contentParent.getChildAt(0) instanceof ViewGroup ? (ViewGroup) contentParent
				.getChildAt(0) : null;
	}

	/**
	 * 设置英文粗体
	 * 
	 * @param tv
	 */
	public static void setEngBoldFont(TextView tv) {
		tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets(),
				"fonts/MuseoSansRounded-700.otf"));
	}

	/**
	 * 设置英文极粗体
	 * 
	 * @param tv
	 */
	public static void setEngExtraBoldFont(TextView tv) {
		tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets(),
				"fonts/MuseoSansRounded-900.otf"));
	}

	/**
	 * 设置英文字体,目前正体用于非粗体,若需要粗体请用setEngBoldFont()
	 * 
	 * @param tv
	 */
	public static void setEngFont(TextView tv) {
		if (tv.getPaint().isFakeBoldText()) {
			setEngBoldFont(tv);
		} else {
			tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets(),
					"fonts/MuseoSansRounded-300.otf"));
		}
	}

	/**
	 * 设置英文字体,目前正体用于非粗体,若需要粗体请用setEngBoldFont()
	 * 
	 * @param tvs
	 */
	public static void setEngFont(TextView... tvs) {
		for (TextView tv : tvs) {
			setEngFont(tv);
		}
	}

	/**
	 * 设置字体
	 * 
	 * @param pTRView
	 */
	public static void setPullToRefreshFont(
			PullToRefreshBase<? extends View> pTRView) {
		Typeface tfLight = Typeface.createFromAsset(pTRView.getContext()
				.getAssets(), "fonts/MuseoSansRounded-300.otf");
		pTRView.getLoadingLayoutProxy().setTextTypeface(tfLight);
	}

}
