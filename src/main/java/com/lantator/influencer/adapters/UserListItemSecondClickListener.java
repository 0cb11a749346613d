/*
 * Click handler for the second clickable part of a user list row; it also opens the profile.
 */
package com.lantator.influencer.adapters;

import android.view.View;

class UserListItemSecondClickListener implements View.OnClickListener {
    final UserListItemView itemView;

    UserListItemSecondClickListener(UserListItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View v) {
        itemView.openProfile();
    }
}
