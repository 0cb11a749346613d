/*
 * Swipeable story list adapter on the swipe library's BaseSwipeAdapter, which calls generateView
 * to inflate a row and fillValues to bind it. Stories are appended in batches, removed by story id
 * and cleared all at once, and each change is followed by notifyDataSetChanged. A row can be
 * swiped only when its story belongs to the logged-in user and is not finished.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.lantator.influencer.R;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Story list adapter
 */
public class StoryListAdapter extends BaseSwipeAdapter {

    private Context context;

    private List<StoryModel> stories;

    private boolean editable;

    public StoryListAdapter(Context context, boolean editable) {

        this.context = context;
        stories = new ArrayList<>();
        this.editable = editable;

    }

    //swipeLayout id
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe library which child of the row layout is the swipe layout to manage.
        return R.id.swipe_story;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {

        // Inflated with a null parent, so the layout params of the XML root are dropped and the
        // list sizes the row.
        View root = LayoutInflater.from(context).inflate(R.layout.item_story_list, null);
        return root;
    }

    @Override
    public void fillValues(int position, View convertView) {

        StoryListItem storyItem = (StoryListItem) convertView;
        StoryModel item = stories.get(position);

        // Example: the user's own finished story gets swipe off, their unfinished one gets it on,
        // and another user's story gets it off whatever its state.
        if (item.getUidstr().equals(UserUtil.getUidStr())) {
            storyItem.setSwipeEnabled(!item.isIs_finish());
        } else {

            storyItem.setSwipeEnabled(false);
        }

        storyItem.setData(stories.get(position));
    }

    public void removeStory(StoryModel storyModel) {

        if (storyModel != null) {

            // Matches by story id rather than by object and removes only the first match; breaking
            // right after remove keeps the for-each iterator from throwing
            // ConcurrentModificationException.
            for (StoryModel item : stories) {

                if (item.getStory_id() == storyModel.getStory_id()) {
                    stories.remove(item);
                    break;
                }
            }
            // Notifies even when no story matched.
            notifyDataSetChanged();
        }
    }

    public void addStories(List<StoryModel> datas) {

        if (datas != null) {
            stories.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setEditable(boolean editable) {

        this.editable = editable;
    }

    public void clear() {

        stories.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stories.size();
    }

    /**
     * Returns the live list; direct changes also need notifyDataSetChanged to show.
     */
    public List<StoryModel> getStories() {

        return stories;
    }

    @Override
    public Object getItem(int position) {
        return stories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
