/*
 * Request object for progress calls. It carries paging as Strings, a single progress id, a
 * list-like progress_ids String, a story id, and two ProgressBase objects, one for the progress
 * and one for the new state. Every field starts null and is set only through setters.
 */
package com.lantator.influencer.model.request;

import com.lantator.influencer.model.ProgressBase;

public class RequestProgress extends BaseAsk {
	private String count;
	/**
	 * Holds a whole ProgressBase for the state being set, separate from progress.
	 */
	private ProgressBase new_state;
	private String page;
	private ProgressBase progress;
	private String progress_id;
	/**
	 * A single String, distinct from progress_id, that holds the ids for a call covering several
	 * progress entries.
	 */
	private String progress_ids;
	private String story_id;

	public String getCount() {
		return count;
	}

	public ProgressBase getNew_state() {
		return new_state;
	}

	public String getPage() {
		return page;
	}

	public ProgressBase getProgress() {
		return progress;
	}

	public String getProgress_id() {
		return progress_id;
	}

	public String getProgress_ids() {
		return progress_ids;
	}

	public String getStory_id() {
		return story_id;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setNew_state(ProgressBase new_state) {
		this.new_state = new_state;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setProgress(ProgressBase progress) {
		this.progress = progress;
	}

	public void setProgress_id(String progress_id) {
		this.progress_id = progress_id;
	}

	public void setProgress_ids(String progress_ids) {
		this.progress_ids = progress_ids;
	}

	public void setStory_id(String story_id) {
		this.story_id = story_id;
	}

}
