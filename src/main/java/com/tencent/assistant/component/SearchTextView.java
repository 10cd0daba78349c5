/*
 * Shows a recommended search phrase from SearchRecommendWordsManager and keeps it from overflowing
 * the view. The view registers itself with the manager when it is built and again when it is
 * attached. Each attach and each change notice posts run() one second later, which reads the right
 * word and an optional left word and sets the text. onTextChanged measures every new non-empty
 * text against the padded width and replaces any text that does not fit. Detaching, or a run while
 * the view is GONE, removes it as a listener.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.manager.SearchRecommendWordsManager;
import com.tencent.assistant.manager.SearchRecommendWordsManager.SearchWordsChangeListener;
import com.tencent.assistant.utils.XLog;

public class SearchTextView extends TextView implements SearchWordsChangeListener, Runnable {

	private SearchRecommendWordsManager wordsManager = null;
	private Paint paint = null;	
	
	/**
	 * The right word from the last run; onTextChanged falls back to it when the full text is too
	 * wide.
	 */
	private String currentWord = null;	
	private String categoryName = null;
	
	private static final String tag = "SearchTextView";
	
	public SearchTextView(Context context) {
		super(context);
		init();
	}

	public SearchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SearchTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
		init();
	}	
	
	/**
	 * 初始化
	 */
	private void init() {

		wordsManager = SearchRecommendWordsManager.getInstance();		
		// Registered at construction, so change notices can arrive before the view is attached.
		wordsManager.addWordsChangeListener(this);
		
		paint = this.getPaint();
	}
	
	@Override
	protected void onTextChanged (CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// Empty text returns here, including the setText("") calls below, so clearing never
		// triggers another measurement.
		if (text == null || text.length() <=0 || paint == null)
			return;
		
		String curStr = text.toString();	
		
		// Before layout getWidth() is 0, so with 8 px of padding on each side the room is -16 and
		// any measured text counts as too wide.
		float textViewLen = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
		float wordsLen = paint.measureText(curStr);
		XLog.debug(tag, "textViewLen = " + textViewLen + " wordsLen = " + wordsLen);
		if (wordsLen > textViewLen) {
			// Overflowing text is replaced by currentWord only if it differs from the current text
			// and has at most 6 characters; otherwise the text is cleared. That setText calls this
			// method again: if "abc" is still too wide, curStr now equals currentWord, so the text
			// is cleared and the recursion stops.
			if (currentWord != null && !curStr.equals(currentWord) && currentWord.length() <= 6) {
				this.setText(currentWord);
			} else {
				this.setText("");
			}
		}
	}	
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		XLog.debug(tag, "onAttachedToWindow");
		wordsManager.removeWordsChangeListener(this);
		// Removing before adding restores listening after a detach or a GONE run removed the view,
		// without adding a second entry when the registration from init is still in place.
		wordsManager.addWordsChangeListener(this);
		postDelayed(this, 1000);
	}
	
	@Override
	public void searchWorsChange() {
		// Every notice posts one more delayed run, because postDelayed does not merge repeated
		// posts of the same Runnable.
		postDelayed(this, 1000);
		
	}
	

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		XLog.debug(tag, "onDetachedFromWindow");
		wordsManager.removeWordsChangeListener(this);
		// Clears every pending run, so none sets text on a detached view.
		removeCallbacks(this);
	}


	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		XLog.debug(tag, "onVisibilityChanged visibility = " + visibility);
	}
	
	@Override
	public void run() {
		XLog.debug(tag, "SearchTextView run");
		// When the view is GONE it clears its text and stops listening until it is attached
		// again.
		if (this.getVisibility() == View.GONE) {
			setText("");
			wordsManager.removeWordsChangeListener(this);
		} else {
			// An empty right word leaves the current text as it is.
			currentWord = wordsManager.getRightWord();				
			if (TextUtils.isEmpty(currentWord))
				return;
							
			categoryName = wordsManager.getLeftWord();
			if (TextUtils.isEmpty(categoryName)) {
				setText(currentWord);
			} else {
				// For a left word Games and a right word chess the text becomes Games"chess".
				setText(categoryName + "\"" + currentWord + "\"");
			}
		}
	}	
}
