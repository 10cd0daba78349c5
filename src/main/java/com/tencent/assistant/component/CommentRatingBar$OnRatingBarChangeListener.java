package com.tencent.assistant.component;

public interface CommentRatingBar$OnRatingBarChangeListener {
	
	/**
	 * fromUser is true only for changes made by touch.
	 */
	void onRatingChanged(CommentRatingBar ratingBar, float rating, boolean fromUser);
}
