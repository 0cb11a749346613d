/*
 * Switches the visible fragment in a container by hiding the current one and showing or adding the
 * target in a single transaction, so fragments are kept alive rather than replaced. The target is
 * either a given instance or found by tag, and the class-based overload creates one by reflection
 * when no fragment carries the tag. Each commit uses commitAllowingStateLoss, so a switch made
 * after the activity saved its state still runs but may be lost when that state is restored.
 */
package com.lantator.influencer.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.lantator.influencer.base.BaseFragment;

/**
 * Fragment工具类
 */
public class FragmentUtil {
	/**
	 * 切换fragment
	 * 
	 * @param act
	 *            activity
	 * @param resId
	 *            父容器id
	 * @param fromFragment
	 *            要隐藏的fragment
	 * @param toFragment
	 *            要显示的fragment
	 * @param toFragmentTag
	 *            要显示的fragmentTag
	 */
	public static void change(FragmentActivity act, int resId,
			Fragment fromFragment, Fragment toFragment, String toFragmentTag) {
		change(act.getSupportFragmentManager(), resId, fromFragment,
				toFragment, toFragmentTag);
	}

	/**
	 * 切换fragment, 可传进去Bundle参数
	 * 
	 * @param act
	 *            activity
	 * @param resID
	 *            父容器id
	 * @param fromTag
	 *            被替换fragmentTag
	 * @param toFragment
	 *            要替换fragmentClass
	 * @param toTag
	 *            替换fragmentTag
	 * @param data
	 *            参数Bundle
	 */
	public static void change(FragmentActivity act, int resID, String fromTag,
			Class<? extends BaseFragment> toFragment, String toTag, Bundle data) {
		FragmentTransaction mFragmentTransaction = act
				.getSupportFragmentManager().beginTransaction();
		Fragment mFragmentFrom = act.getSupportFragmentManager()
				.findFragmentByTag(fromTag);
		Fragment mFragmentTo = act.getSupportFragmentManager()
				.findFragmentByTag(toTag);
		if (mFragmentFrom != null) {
			mFragmentTransaction.hide(mFragmentFrom);
		}
		if (mFragmentTo != null) {
			if (mFragmentTo.isAdded()) {
				mFragmentTransaction.show(mFragmentTo);
			} else {
				// A tagged fragment that exists but is not added gets the new Bundle and is added
				// under toTag; one already added keeps its old arguments and is only shown.
				mFragmentTo.setArguments(data);
				mFragmentTransaction.add(resID, mFragmentTo, toTag);
			}
		} else {
			try {
				// newInstance needs a public no-argument constructor; if creation fails the error
				// is logged and the method returns before committing, so the hide of fromTag never
				// takes effect and the old fragment stays visible.
				Fragment fragment = toFragment.newInstance();
				fragment.setArguments(data);
				mFragmentTransaction.add(resID, fragment, toTag);
			} catch (Exception e) {
				Log.e("FragmentUtil", "Cannot create fragment " + String.valueOf(toFragment), e);
				return;
			}
		}
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public static void change(FragmentManager fm, int resId,
			Fragment fromFragment, Fragment toFragment, String toFragmentTag) {
		FragmentTransaction ft = fm.beginTransaction();
		if (fromFragment != null) {
			ft.hide(fromFragment);
		}
		// A null toFragment just hides fromFragment; nothing is shown or added.
		if (toFragment != null) {
			if (toFragment.isAdded()) {
				ft.show(toFragment);
			} else {
				ft.add(resId, toFragment, toFragmentTag);
			}
		}
		ft.commitAllowingStateLoss();
	}
}
