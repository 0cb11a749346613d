/*
 * Provides the shared base for comment screens: a comment list, an edit box in the header with
 * @-mention suggestions, a like row, and a draft kept across sessions. initializeData sets up the
 * adapter and loads followed users on a background thread. initializeViews builds the edit box and
 * wires typing to checkAtUser, which filters those users and passes matches to refreshRetrieval as
 * styled suggestion rows. Clicking a row replaces the text after the last '@'. Subclasses supply
 * sending, liking and row clicks; onDestroy stores or clears the typed draft under mCacheKey, and
 * the first onResume puts it back.
 */
package com.lantator.influencer.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.LikeCommentAdapter;
import com.lantator.influencer.base.BaseListFragmentActivity;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.LikeCommentModel;
import com.lantator.influencer.utils.SharePrefUtil;
import com.lantator.influencer.utils.UIWidgetUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.IfeTopNavigation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class CommentActivity extends BaseListFragmentActivity {
    
	// Holds the comment rows; addAtUserName and addNewOneComment read and rebuild its items.
	protected LikeCommentAdapter mCommentAdapter;
	
    protected MultiAutoCompleteTextView mEditText;
    protected Button mSendBtn;
    protected View mLikeUserLayout;
    protected LinearLayout mLikeUserGroupLayout;
    protected ImageView mLikeImg;
    protected TextView mLikeCountTv;
    
    // Followed users searched by checkAtUser; it starts empty and is replaced by the background
    // load in initializeData.
    protected List<BaseUser> mFriendCacheList;
    protected List<String> mFriendStringList;
    protected List<BaseUser> mlikeUserList;
    
    
    // Rebuilt by refreshRetrieval each time a non-empty match list is found.
    private myAutoArrayAdapter arrayAdapter;
    protected String mCacheKey;
    protected Bundle bundle = null;
    // Set on the first onResume so the saved draft is restored only once per instance.
    private boolean mDraftRestored = false;

    // Copies the elements into a new list typed as the base model; null gives an empty list, so
    // callers never get null back.
    protected List<LikeCommentModel> getAdapterData(List<? extends LikeCommentModel> list) {
		List<LikeCommentModel> items = new ArrayList<LikeCommentModel>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				items.add(list.get(i));
			}
		}
		return items;
	}
    
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_comment_main);
	}

	// Same copy as getAdapterData but for users; null or empty input returns a new empty list.
	protected List<BaseUser> getLikeUser(List<? extends BaseUser> list) {
		List<BaseUser> items = new ArrayList<BaseUser>();
		if (list == null || list.size() == 0) {
			return items;
		} else {
			for (int i = 0; i < list.size(); i++) {
				items.add(list.get(i));
			}
		}
		return items;
	}
    

	
    // Does nothing until mlikeUserList has been set, so subclasses decide when the like row
    // becomes active.
    @OnClick(R.id.layout_like)
    public void likeUserLayout(){
    	if(mlikeUserList!=null){
    		likeUserLayoutClick();
    	}
    }
    
    
	@Override
	protected void initializeData() {
		super.initializeData();
		mCommentAdapter = new LikeCommentAdapter(this,
				R.layout.list_full_comment_item);
		mListView.setAdapter(mCommentAdapter);
		mFriendStringList = new ArrayList<String>();
		mFriendCacheList = new ArrayList<BaseUser>();
		// Loads followed users off the main thread; until run finishes, checkAtUser searches the
		// empty list created just above.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// queryFollowing gives null when no one is followed; the empty list then stays.
				List<BaseUser> following = UserFollowDao.queryFollowing(CommentActivity.this);
				if (following != null) {
					mFriendCacheList = following;
				}
			}

		})
		.start();

	}

	@Override
	protected void initializeViews() {
		super.initializeViews();

		mLikeUserLayout = findViewById(R.id.layout_like);
		mLikeUserGroupLayout = findViewById(R.id.layout_likes_group);
		mLikeImg = findViewById(R.id.img_like);
		mLikeCountTv = findViewById(R.id.text_like_count);

		mTopNavigation = findViewById(R.id.top_navigation_view);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Builds the comment box and send button inside the top navigation bar: 50dp high,
		// vertically centred, and inset on the left by the navigation margin.
		View contentView = inflater.inflate(R.layout.include_comment_edit, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(this, 50));
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.nav_controller_margin);
		contentView.setLayoutParams(params);
		mTopNavigation.addContentLayout(contentView);
		
		mEditText = contentView.findViewById(R.id.edit_comment);
		// CommaTokenizer makes a suggestion apply to the text after the last comma rather than to
		// the whole field.
		mEditText.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		mEditText.setTextIsSelectable(false);
		
		mSendBtn = contentView.findViewById(R.id.btn_comment_send);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onListItemClick(parent, view, position, id);
				// The position is shifted down by one before lookup. For position 0 the index is
				// -1 and the range check in addAtUserName drops it; position 3 picks adapter item
				// 2.
				addAtUserName(position - 1);
			}
		});
		// Empty text is not sent; otherwise the keyboard is hidden before the subclass sends.
		mSendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(mEditText.getText().toString())){
					Utility.inputMethodHide(CommentActivity.this);
					sendComment();
				}
			}
		});
		
		mEditText.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
             
            }

            @SuppressWarnings("deprecation")
			public void afterTextChanged(Editable s) {
            	// Each change reruns the mention search. findViewById with the button's own id
            	// returns the button itself, which turns blue while there is text and gray when
            	// the box is empty.
            	if(!TextUtils.isEmpty(s.toString())){
            		checkAtUser(s.toString());
            		((TextView)mSendBtn.findViewById(R.id.btn_comment_send)).setTextColor(getResources().getColor(R.color.set_text_blue));
            	}else{
            		((TextView)mSendBtn.findViewById(R.id.btn_comment_send)).setTextColor(getResources().getColor(R.color.default_text_gray));
            	}
            }

        });
		
		
	}
	// Appends "@", the row user's full name and a space, unless that name already appears anywhere
	// in the text, then moves the cursor to the end. For "nice" and user "Ann Lee", the text
	// becomes "nice@Ann Lee ".
	final void addAtUserName(int position){

		if(position >= 0 && position < mCommentAdapter.getItems().size()){
			final String edit_str = mEditText.getText().toString();
			BaseUser item = mCommentAdapter.getItems().get(position);
			
			if(!edit_str.contains(item.getFullname())){
				String str = edit_str+"@"+item.getFullname()+" ";
				mEditText.setText(str);
				Selection.setSelection(mEditText.getText(), str.length());
			}
		}
	}

	// Searches followed users, case-insensitively, for the text between the last '@' and the end
	// of the input, matching full, first or last name. For "hi @jo" the '@' is at 3 and the length
	// is 6, so "jo" is searched; for "hi @" nothing follows the '@', so the list stays empty. The
	// checks are else-if, so each user is added at most once.
	final void checkAtUser(String contnet) {
		int cursorPos = contnet.length();
		int AtIndex = contnet.toString().lastIndexOf("@");
		List<BaseUser> retrieval = new ArrayList<BaseUser>();
		if (AtIndex >= 0 && cursorPos - 1 > AtIndex) {// 如果at了人
			String atUserName = contnet.toString().substring(AtIndex + 1,
					cursorPos);
			String lowerAtUserName = atUserName.toLowerCase();
			for (BaseUser user : this.mFriendCacheList) {
				if (user.getFullname().toLowerCase().contains(lowerAtUserName)) {
					retrieval.add(user);
				} else if (!TextUtils.isEmpty(user.getFirst_name())
						&& user.getFirst_name().toLowerCase()
								.contains(lowerAtUserName)) {
					retrieval.add(user);
				} else if (!TextUtils.isEmpty(user.getLast_name())
						&& user.getLast_name().toLowerCase()
								.contains(lowerAtUserName)) {
					retrieval.add(user);
				}
			}
			refreshRetrieval(retrieval);
		} else {
			refreshRetrieval(retrieval);
		}
	}
	
	/**
	 * 用检索到的用户刷新联想列表
	 * 
	 * @param retrieval 检索到的用户
	 */
	private void refreshRetrieval(List<BaseUser> retrieval){
		// Each row reads "@Fullname", then a line break with two tabs, then the first and last
		// name. The title before the break is black and the rest light gray. An empty match list
		// leaves the previous adapter in place.
		ArrayList<SpannableStringBuilder> strs = new ArrayList<SpannableStringBuilder>();
		if (retrieval != null && retrieval.size() > 0) {// 如果有检索到用户
			for (int i = 0; i < retrieval.size(); i++) {
				StringBuffer strBuffer = new StringBuffer();
				strBuffer.append("@");
				strBuffer.append(retrieval.get(i).getFullname());
				strBuffer.append("\n\t\t");
				strBuffer.append(retrieval.get(i).getFirst_name());
				strBuffer.append("\t");
				strBuffer.append(retrieval.get(i).getLast_name());
				SpannableStringBuilder str = new SpannableStringBuilder(strBuffer.toString());
				int color = Color.rgb(210, 211, 210);  // 副标题颜色
				int indexNextLine = strBuffer.toString().indexOf("\n");
				str.setSpan(new ForegroundColorSpan(Color.BLACK), 0, indexNextLine, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  // 设置标题颜色
				str.setSpan(new ForegroundColorSpan(color), indexNextLine, strBuffer.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  // 设置文本颜色
				
				strs.add(str);
			}
			arrayAdapter = new myAutoArrayAdapter(this, R.layout.auto_list, strs);
			mEditText.setAdapter(arrayAdapter);
		}
	}
	
		// Suggestion adapter whose rows, when clicked, replace the partial mention with the chosen
		// name.
		class myAutoArrayAdapter extends ArrayAdapter<SpannableStringBuilder>{

			public myAutoArrayAdapter(Context context, int textViewResourceId,
					List<SpannableStringBuilder> objects) {
				super(context, textViewResourceId, objects);
				
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The listener is set on each row view, so the selection is handled here.
				view.setOnClickListener(new View.OnClickListener() { // 点击事件

							@Override
							public void onClick(View v) {

								String name = ((TextView) v).getText().toString();
								// Keeps only the title line, for example "@John" from
								// "@John\n\t\tJohn\tSmith", and that title already includes the
								// '@'.
								name = name.substring(0, name.indexOf("\n"));
								String edit_str = mEditText.getText().toString();
								char[] charArray = edit_str.toCharArray();
								int curIndex = 0;
								// 退出循环时，curIndex要么是最后一个@的位置，要么是0
								for (int i = charArray.length - 1; i >= 0; i--) {
									if (charArray[i] == '@') {
										curIndex = i ;
										break;
									}
								}
								// Replaces everything from the last '@' with the chosen name. For
								// "hi @jo" with "@John", the result is "hi @John ". If the name is
								// already in the text before the last '@', the partial token is only cut off.
								if (!edit_str.substring(0, curIndex).contains(name)) {
									String text = edit_str.substring(0, curIndex);
									mEditText.setText(text);
									mEditText.append(name);
									mEditText.append(" ");
									
									UIWidgetUtil.setEndEdittext(mEditText);
								} else {
									String text = edit_str.substring(0, curIndex);
									mEditText.setText(text);
									UIWidgetUtil.setEndEdittext(mEditText);
								}
							}
						});
				return view;
			}
		}
	
	protected abstract void onListItemClick(AdapterView<?> parent, View v, int position, long id);
	
	
    public void addNewOneComment(LikeCommentModel mReplyModel){
		 // The current items are copied into newList behind the new comment before list.clear(),
		 // so they survive the clear. The result shows the new comment first and scrolls up to it.
		 List<LikeCommentModel> list = mCommentAdapter.getItems();
		 List<LikeCommentModel> newList= new ArrayList<LikeCommentModel>();
		 newList.add(mReplyModel);
		 newList.addAll(list);
		 list.clear();
		 
		 mCommentAdapter.addItems(newList);
		 mListView.smoothScrollToPosition(0);
		 
	 }
	
	
	@Override
	public void onRefreshComplete(List<? extends Object> list){
		super.onRefreshComplete(list);
		// Hides the loading indicator once a refresh ends, after the base class has handled the
		// list.
		ViewUtil.loadingView(this, View.GONE);
	}
	
	
	// Ends the pending refresh, turns pull-to-refresh off and adds a hint footer below the list.
	public void noMoreData(){
		mPTRListView.onRefreshComplete();
		mPTRListView.setMode(Mode.DISABLED);
		View view = LayoutInflater.from(this).inflate(R.layout.list_hint_footer, null);
		mListView.addFooterView(view);
	}
	
	protected abstract void likeUserLayoutClick();
	// Matches the binding in the view injector, which calls likeClick when the like icon is
	// tapped.
	@OnClick(R.id.img_like)
	protected abstract void likeClick();
	protected abstract void sendComment();

    @Override  
    protected void onDestroy() { 
        super.onDestroy();
        // 保存或清空评论缓存
        String edit_str = mEditText.getText().toString();
        String cache = SharePrefUtil.getSharedStr("comment_centent_cache", mCacheKey);
        if(!TextUtils.isEmpty(cache) && TextUtils.isEmpty(edit_str)){
        	SharePrefUtil.removeShareStr("comment_centent_cache", mCacheKey);
        }else if(!TextUtils.isEmpty(cache) || !TextUtils.isEmpty(edit_str)){
        	// 保存输入内容
            SharePrefUtil.saveShared("comment_centent_cache", mCacheKey, edit_str);
        }
    }  
    
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
    }
    
    @Override  
    protected void onResume() {  
        super.onResume();
        // mEditText is read here, so initializeViews must have run before the first resume.
        if (!mDraftRestored) {
            mDraftRestored = true;
            String cache = SharePrefUtil.getSharedStr("comment_centent_cache", mCacheKey);
            // Restores the draft saved in onDestroy under mCacheKey, on the first resume only.
            // Setting the text also runs afterTextChanged, which updates suggestions and the send
            // button colour.
            mEditText.setText(cache);
        }
    }
    
    /*
     * 点赞后刷新界面
     */
	protected void setLikeViewData(boolean isLike, int count){
		
		// Chooses the filled icon when liked and the outline icon otherwise, then shows the count.
		int resId = R.drawable.ic_v2_like_off;
		if(isLike){
			resId = R.drawable.ic_v2_like_on;
		}
		mLikeImg.setBackgroundResource(resId);
		ViewUtil.setLikeCount(mLikeCountTv, count);
		
	}

}
