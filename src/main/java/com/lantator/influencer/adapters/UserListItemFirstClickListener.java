/*
 * Click handler for the first clickable part of a user list row; it opens that user's profile.
 */
package com.lantator.influencer.adapters;

import android.view.View;

class UserListItemFirstClickListener implements View.OnClickListener {
    final UserListItemView itemView;

    UserListItemFirstClickListener(UserListItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View v) {
        itemView.openProfile();
    }
}
