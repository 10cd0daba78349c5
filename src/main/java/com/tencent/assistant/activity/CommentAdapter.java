/*
 * Feeds a list view with comment rows. addComments wraps each incoming CommentDetail in a
 * CommentModel and appends it to the list held by commentHolder, and clearComments empties that
 * list. Every BaseAdapter callback reads that same list and wraps positions modulo its size.
 * getView fills a comment_list_item row from the model, and once setDesignSize has supplied a
 * positive width and scale, it rescales the row's views through RelayoutTool.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.RateBar;
import com.tencent.assistant.component.txscrollview.TXRoundImageView;
import com.tencent.assistant.component.txscrollview.TXRoundImageView.TXRoundImageViewType;
import com.tencent.assistant.model.CommentHodler;
import com.tencent.assistant.model.CommentModel;
import com.tencent.assistant.utils.QQUtils;
import com.tencent.assistant.utils.TimeUtil;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Public holder of the comment list; the list inside may start null and is created on the
     * first addComments call that has an element.
     */
    public CommentHodler commentHolder;
    private Context context;
	private LayoutInflater inflater;
	/**
	 * These stay 0 until setDesignSize gets nonzero sizes, and at 0 relayout scales nothing.
	 */
	private int designWidth=0;
	private int designHeight=0;
	private float scale=0;
	
	public CommentAdapter(Context context) {
		this.commentHolder = new CommentHodler();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return getCommentCount();
	}
	
	/**
	 * Returns zero when the holder or its list is missing, so an adapter with no comments added
	 * yet reports an empty list.
	 */
	public int getCommentCount(){
		if(commentHolder != null && commentHolder.comments != null){
			return commentHolder.comments.size();
		}
		return 0;
	}
	
	public void clearComments(){
		if(commentHolder != null && commentHolder.comments != null ){
			if( commentHolder.comments.size() > 0 ){
				commentHolder.comments.clear();
			} 
		} 
	}
	
	/**
	 * Appends rather than replaces, so call clearComments first to show a fresh page. A null list
	 * is ignored, and every element must be a CommentDetail or the cast throws.
	 */
	public void addComments( List comments ){
		if( comments == null ){
			return;
		}
		CommentDetail one ;
		CommentModel modeone ;
		for (Iterator it = comments.iterator(); it.hasNext();) {
			one = (CommentDetail)it.next(); 
			modeone = new CommentModel( one ); 
			if( commentHolder.comments == null ){
				commentHolder.comments = new ArrayList();
			}
			commentHolder.comments.add( modeone );
		}
	}
	
	public CommentModel getComment(int position){
		CommentModel model = null ;
		if( commentHolder != null && commentHolder.comments != null && commentHolder.comments.size() != 0 ){
			// Wraps positions past the end, e.g. position 7 with 5 comments reads index 2; with no
			// comments the method returns null.
			position = position % (commentHolder.comments.size() );
			model = (CommentModel) this.commentHolder.comments.get(position);
		}
		return model ;
	}

	@Override
	public Object getItem(int position) {
		return getComment( position );
	}

	@Override
	public long getItemId(int position) {
		if( commentHolder != null && commentHolder.comments != null && commentHolder.comments.size() != 0 ){
			// Uses the same wrapping as getComment, so ids repeat every size positions; an empty
			// list gives id 0.
			position = position % (commentHolder.comments.size() );
		} else {
			position = 0;
		}
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout select = null;
		// A recycled row is reused as it is, so it must come from the same comment_list_item
		// layout.
		if( convertView == null ){
			select = (RelativeLayout) this.inflater.inflate(R.layout.comment_list_item, null);
		} else {
			select = (RelativeLayout) convertView;
		}
		
		CommentModel model = getComment(position);
		if( select != null ){
			TXRoundImageView avatar = (TXRoundImageView) select.findViewById(R.id.avatar);
			TextView name = (TextView) select.findViewById(R.id.name);
			TextView time = (TextView) select.findViewById(R.id.time);
			TextView comment = (TextView) select.findViewById(R.id.comment);
			RateBar scoreBar = (RateBar) select.findViewById(R.id.score);
			View spline = select.findViewById(R.id.spline);
			// The divider is hidden only under the last row.
			if(position == getCount()-1){
				spline.setVisibility(View.GONE);
			} else {
				spline.setVisibility(View.VISIBLE);
			}
			
			if( model != null ){
				scoreBar.setRating(model.score);
			}
			String iconUrl = null;
			// The avatar address is derived from createTime, and only when it exceeds 1000;
			// otherwise the image view is left untouched.
			if( model != null && model.createTime > 1000 ){
				iconUrl = QQUtils.getAvatarUrl(String.valueOf(model.createTime), QQUtils.Quality.Qua_100 );
			}
			
			if( avatar != null && iconUrl != null  && model != null ){
				ViewGroup.LayoutParams lp = avatar.getLayoutParams(); 
				avatar.updateImageView(iconUrl, R.drawable.defaultavatar_100, TXRoundImageViewType.NETWORK_IMAGE_ICON);
				if( lp != null ){
					// The avatar is forced to 50 dp square, whatever size the layout gives it.
					lp.width = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 50);
					lp.height = ViewUtils.dipToPx(AstApp.getInstanceBlocking(),50);
					avatar.setLayoutParams(lp);
				}
			}
			
			if( name != null ){
				String title = null ;
				// The title falls back in three steps: content when it is longer than one
				// character, else createTime as text when above 1000, else the faketitle string.
				if( model != null && model.content != null && model.content.length() > 1 ){
					title = String.format("%s", model.content);
				} else if( model != null && model.createTime > 1000 ){
					title = "" + model.createTime;					
				} else {
					title = context.getString(R.string.faketitle);
				}
				
				if( title != null ){
					name.setText(title);
				}
			}
			
			if( time != null ){
				String sshopTime = null;
				if( model != null ){
					// commentId is treated as seconds and multiplied by 1000 to give the
					// milliseconds that TimeUtil.formatDate takes.
					sshopTime = TimeUtil.formatDate(Long.valueOf(model.commentId * 1000L));
				} else {
					sshopTime = "";
				}
				time.setText(sshopTime);
			}
			
			if(comment != null){
				String commentText = "";
				if( model != null && model.versionName != null){
					commentText = model.versionName;
				}
				comment.setText(commentText);
			}
		
		}
		relayout(select);
		return select;
	}

	public void setDesignSize(int designWidth,int designheight, float scale) {
		// A zero width or height is ignored, and the previous design size stays in effect.
		if(designheight==0||designWidth==0){
			return;
		}
		this.designWidth = designWidth;
		this.designHeight = designheight;
		this.scale = scale;
	}

	private void relayout(View convertView) {
		if(designWidth>0&&scale>0){
		// The row is scaled against a 660-unit design width. For example, designWidth 990 with
		// scale 1.5 gives 990/990 = 1.0, and designWidth 660 with scale 2 gives 0.5.
		float viewScale=(float)designWidth/(660*scale);
		RelayoutTool.relayoutViewHierarchy(convertView, viewScale, true);}
	}

}
