/*
 * Dialog callback for deleting a story. On confirm it sends a delete request carrying the story's
 * id, then cancels the alarm kept under that same id; cancel leaves everything unchanged.
 */
package com.lantator.influencer.adapters;

import com.lantator.influencer.api.StoryRequest;
import com.lantator.influencer.model.request.RequestStory;
import com.lantator.influencer.utils.AlarmUtil;
import com.lantator.influencer.utils.AlertDialogUtil;

class StoryDeleteConfirmListener implements AlertDialogUtil.DialogCallBack {
    final StoryListItem storyItem;

    StoryDeleteConfirmListener(StoryListItem item) {
        storyItem = item;
    }

    @Override
    public void ok() {
        RequestStory request = new RequestStory();
        request.setStory_id(storyItem.story.getStory_id());
        StoryRequest.deleteStory(storyItem.getContext(), request);
        AlarmUtil.cancelAlamClock(storyItem.story.getStory_id());
    }

    @Override
    public void cancel() {

    }
}
