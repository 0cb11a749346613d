/*
 * Binds BaseUser rows for a user list of one USER_LIST_TYPE fixed at construction, pushing the
 * current search keyword into each row before it binds.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.ui.UserListActivity;

public class UserListAdapter extends BaseListAdapter<BaseUser> implements Filterable {
    private UserListActivity.USER_LIST_TYPE listType;
    private String keyword;

    public UserListAdapter(Context context, int layoutId, UserListActivity.USER_LIST_TYPE type) {
        super(context, layoutId);
        this.listType = type;
    }

    @Override
    protected void bindItem(int pos, AdapterViewHolder viewHolder,
                                  BaseUser data) {
        UserListItemView view = (UserListItemView) viewHolder.getRootView();
        // Set before setData so the row already holds the keyword when it binds its data.
        view.searchKeyword = keyword;
        view.setData(data, pos, listType);
    }

    /**
     * Only stores the keyword; rows pick it up the next time they are bound, so rows already on
     * screen keep the old one until the list rebinds.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
