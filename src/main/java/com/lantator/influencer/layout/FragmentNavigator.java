/*
 * Lazily created singleton that swaps fragments into one container of one activity. init must be
 * called first, because every show method uses the stored FragmentManager and container id. Each
 * show builds the fragment with its no-argument constructor, attaches any arguments, replaces the
 * container and commits. The new fragment is recorded in the static currentFragment.
 */
package com.lantator.influencer.layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lantator.influencer.base.BaseFragment;

public class FragmentNavigator {
    public static Fragment currentFragment;
    private FragmentManager fragmentManager;
    private int containerId;
    private FragmentTransaction transaction;
    private FragmentNavigator() {
    }
    private static FragmentNavigator instance;
    public static FragmentNavigator getInstance() {
        if(instance == null){
            instance = new FragmentNavigator();
        }
        return instance;
    }

    public void init(FragmentActivity activity, int containerId) {
        this.containerId = containerId;
        fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Returns true in every case. If newInstance fails, the exception is only printed, nothing is
     * committed and currentFragment keeps its old value.
     */
    public boolean show(Class<? extends Fragment> tClass, Bundle data){
        transaction = fragmentManager.beginTransaction();
        try {
            currentFragment = tClass.newInstance();
            if(data!=null){
                currentFragment.setArguments(data);
            }
            transaction.replace(containerId, currentFragment);
            // Allowing state loss avoids an exception after onSaveInstanceState, but the change
            // can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same as the show above, but the tag lets findFragmentByTag find the fragment later. Only
     * BaseFragment subclasses are accepted.
     */
    public boolean show(Class<? extends BaseFragment> tClass,String tag, Bundle data){
        transaction = fragmentManager.beginTransaction();
        try {
            currentFragment = tClass.newInstance();
            if(data!=null){
                currentFragment.setArguments(data);
            }
            transaction.replace(containerId, currentFragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean showWithBackStack(Class<? extends Fragment> tClass, Bundle data){
        transaction = fragmentManager.beginTransaction();
        try {
            currentFragment = tClass.newInstance();
            if(data!=null){
                currentFragment.setArguments(data);
            }
            // Back restores the previous fragment, but currentFragment is not updated when that
            // happens.
            transaction.addToBackStack(null);
            transaction.replace(containerId, currentFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
