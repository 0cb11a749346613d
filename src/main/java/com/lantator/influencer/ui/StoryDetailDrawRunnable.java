/*
 * Steps the level-up animation every 20 ms through the activity's shared animation fields, each
 * tick moving a tenth of the remaining way to 100. Phase 0 spins, scales and fades in the level
 * text, then at 100 switches to phase 1, colours the two animation copies and starts their
 * scrolls. Phase 1 only keeps re-posting until the second copy's callback sets phase 2. Phase 2
 * shrinks the level text back to normal size, fades in state and moments and moves the level down,
 * then closes the animation and stops.
 */
package com.lantator.influencer.ui;

import android.text.Html;
import android.view.View;

import com.lantator.influencer.R;
import com.lantator.influencer.widget.OnAnimationListener;

class StoryDetailDrawRunnable implements Runnable
{
    final StoryDetailActivity activity;
    
    StoryDetailDrawRunnable(StoryDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void run()
    {
		if (activity.animationType == 0) {
			// From 0 the steps run 10, 19, 27.1 and so on. 0.9 to the 66th power is under 0.001,
			// so progress passes 99.9 on the 66th tick, about 1.3 s.
			activity.animationProgress += (100.0f - activity.animationProgress) / 10;
			if (activity.animationProgress > 99.9) {
				activity.animationProgress = 100.0f;
				activity.animationType = 1;
				activity.anit1StoryLevelTv.setVisibility(View.VISIBLE);
				activity.anit2StoryLevelTv.setVisibility(View.VISIBLE);
				// Colour 0 is fully transparent, so only the parts wrapped in font tags show.
				activity.mStoryLevelTv.setTextColor(0x0);
				activity.anit1StoryLevelTv.setTextColor(0x0);
				activity.anit2StoryLevelTv.setTextColor(0x0);
				activity.mStoryLevelTv.setText(Html.fromHtml("<font color=#cc99cc>"
						+ activity.getString(R.string.str_part_level)
						+ "</font> "
						+ activity.mStoryLevelTv.getText().toString().substring(3)));
				activity.anit1StoryLevelTv.setText(Html.fromHtml(activity
						.getString(R.string.str_part_level)
						+ " <font color=#cc99cc>"
						+ activity.mStoryModel.getStory_level() + "</font>"));
				activity.anit2StoryLevelTv.setText(Html.fromHtml(activity
						.getString(R.string.str_part_level)
						+ " <font color=#cc99cc>"
						+ activity.anit2StoryLevelTv.getText().toString()
								.substring(3) + "</font>"));
				activity.anit1StoryLevelTv.setY(activity.animationNY);
				activity.anit2StoryLevelTv.setY(activity.animationNY);
				activity.anit1StoryLevelTv.setScaleX(2);
				activity.anit2StoryLevelTv.setScaleX(2);
				activity.anit1StoryLevelTv.setScaleY(2);
				activity.anit2StoryLevelTv.setScaleY(2);

				activity.anit1StoryLevelTv.scroll();
				activity.anit2StoryLevelTv.scrollup();

				activity.anit2StoryLevelTv.callback = new OnAnimationListener() {
					@Override
					public void didAnimationEnd() {
						activity.animationProgress = 0;
						activity. animationType = 2;
						activity.anit1StoryLevelTv.setVisibility(View.GONE);
						activity.anit2StoryLevelTv.setVisibility(View.GONE);
						activity.mStoryStateTv.setVisibility(View.VISIBLE);
						activity.mStoryMomentsTv.setVisibility(View.VISIBLE);
						activity.mStoryStateTv.setAlpha(0);
						activity.mStoryMomentsTv.setAlpha(0);
						activity.mStoryLevelTv.setText(Html.fromHtml("<font color=#cc99cc>"
								+ activity.getString(R.string.str_part_level)
								+ " "
								+ activity.mStoryModel.getStory_level()
								+ "</font>"));
					}
				};

			}
			// At progress p the text turns 3.6·p degrees, scales to 2p/100 and fades in to p/100.
			// At 50 it is rotated 180°, at scale 1 and half transparent.
			activity.mStoryLevelTv
					.setRotation((360 * activity.animationProgress
							/ 100));
			activity.mStoryLevelTv
					.setScaleX((2 * activity.animationProgress)
							/ 100);
			activity.mStoryLevelTv
					.setScaleY((2 * activity.animationProgress)
							/ 100);

			activity.mStoryLevelTv
					.setAlpha((1 * activity.animationProgress)
							/ 100);

		} else if (activity.animationType == 2) {
			activity.animationProgress += (100.0f - activity.animationProgress) / 10;
			if (activity.animationProgress > 99.9) {
				activity.animationProgress = 100.0f;
            }
			activity.mStoryLevelTv
					.setScaleX(2 - (1 * activity.animationProgress)
							/ 100);
			activity.mStoryLevelTv
					.setScaleY(2 - (1 * activity.animationProgress)
							/ 100);
			activity.mStoryStateTv
					.setAlpha((1 * activity.animationProgress)
							/ 100);
			activity.mStoryMomentsTv
					.setAlpha((1 * activity.animationProgress)
							/ 100);
			// Moves the text down by 1.6 times TextSize16 in total from animationNY.
			activity.mStoryLevelTv
					.setY((float) (activity.animationNY + (activity
							.getResources().getDimensionPixelSize(
									R.dimen.TextSize16) * 1.6 * activity.animationProgress) / 100));

            // Stops here instead of re-posting.
            if (activity.animationProgress == 100f) {
                activity.closeStoryLevelupAnimation();
                activity.handler_draw.removeCallbacks(activity.runnable_draw, 20);
                return;
            }
		}

		activity.handler_draw.postDelayed(activity.runnable_draw, 20);
	}
}
