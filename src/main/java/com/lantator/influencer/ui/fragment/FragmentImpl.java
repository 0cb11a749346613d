/*
 * Declares the two setup steps that fragments implement.
 */
package com.lantator.influencer.ui.fragment;

public interface FragmentImpl {
    void initializeViews();

    void initializeData();
}
