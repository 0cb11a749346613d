/*
 * Click handler for the third clickable part of a user list row; it toggles following that user.
 */
package com.lantator.influencer.adapters;

import android.view.View;

class UserListItemThirdClickListener implements View.OnClickListener {
    final UserListItemView itemView;

    UserListItemThirdClickListener(UserListItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View v) {
        itemView.toggleFollow();
    }
}
