/*
 * Runs the acceleration screen's header and switches it between three states: loading, load
 * finished and acceleration finished. findViews binds the child views once inflation ends.
 * changeView then shows or hides them for each ViewStyle and sets the header colour, inflating the
 * result stub the first time the finished state is shown. The RollTextView shows the number,
 * either animated or set directly. setAccelerateBtnStyle restyles the button only when the style
 * value changes.
 */
package com.tordabex.accelerate.support.view2;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordabex.accelerate.support.view.RollTextView;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.SemicircleView;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;

import unnamed.AccelerateViewClickListener;

/**
 * 加速界面的主显示View
 */

public class AccelerateShowView extends AccelerateSimpleBaseView
{
	/**
	 * These are the values setAccelerateBtnStyle handles. Any other value is still recorded as the
	 * style but applies no colours.
	 */
	public static final int BTN_ENABLE_STYLE = 0;
	public static final int BTN_DISABLE_STYLE = 1;
    
	private View accelerateBtn;
	private TextView btnText;
	
	private SemicircleView semicircleView;
	
	private ImageView finishIcon;
	private TextView statusText;
	private RollTextView rollText;
	private TextView unitText;
	
	private View contentView3;
	
	private TextView hintText;
	private View finishLayout;
	private TextView finishTipsText;
	
	private ProgressBar progressBar2;
	private ViewStub resultStub;
	private View resultView, resultButton;
	
	/**
	 * -1 matches neither style, so the first call with 0 or 1 applies colours.
	 */
	private int btnStyle = -1;
	/**
	 * Keeps the result view from being relayouted more than once.
	 */
	private boolean relayouted = false;

	public AccelerateShowView(Context context) {
		super(context);
	}

	public AccelerateShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccelerateShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * contentView is inherited and assigned in findViews; before inflation this does nothing.
	 */
	public void setHeaderBackgroudColor(int color) {
		if(contentView != null) {
			contentView.setBackgroundColor(color);
		}
	}
	
	/**
	 * 设置加速按钮的颜色状态
	 * 
	 * @param color
	 */
	public void setAccelerateBtnStyle(int color, String btnTxt)
	{
		ColorStateList colorStateList = null;
		ColorStateList bgColorStateList = null;
		ColorStateList textColorStateList = null;
		// Skips restyling when the style is unchanged. For example, calling with 1 twice applies
		// the disabled colours once, and the second call only updates the text.
		if (btnStyle != color) {
			btnStyle = color;
			switch (btnStyle) {
			// 0表示加速按钮按键区可以点击
			case BTN_ENABLE_STYLE:
				colorStateList = getResources().getColorStateList(R.color.accelerate_btn_bg_enabled);
				bgColorStateList = getResources().getColorStateList(R.color.accelerate_btn_fill_enabled);
				textColorStateList = getResources().getColorStateList(R.color.accelerate_btn_text_enabled);
				if (accelerateBtn != null) {
					accelerateBtn.setEnabled(true);
				}
				break;
			case BTN_DISABLE_STYLE:
				colorStateList = getResources().getColorStateList(R.color.progress_button_bg_3);
				bgColorStateList = getResources().getColorStateList(R.color.accelerate_btn_disabled);
				textColorStateList = getResources().getColorStateList(R.color.accelerate_btn_disabled);
				if (accelerateBtn != null) {
					accelerateBtn.setEnabled(false);
				}
				break;
			default:
				break;
		    }
			
			if (semicircleView != null) {
				if(bgColorStateList != null){
					semicircleView.setFillColor(bgColorStateList);
				}
				if(colorStateList != null){
					semicircleView.setBgColor(colorStateList);
				}
			}
			
			if(null != btnText && null != textColorStateList)
				btnText.setTextColor(textColorStateList);
			
		}
		
		// Null or empty text keeps the current label.
		if(null != btnText && !TextUtils.isEmpty(btnTxt))
			btnText.setText(btnTxt);
	}
	
	/**
	 * 滚动数字动画监听回调
	 * 
	 * @param mRollTxAnimListener
	 */
	public void setRollTxAnimListener(RollTextView.AnimationListener mRollTxAnimListener) {
		if (rollText != null) {
			rollText.setAnimationListener(mRollTxAnimListener);
		}
	}
	
	public void setUnit(){
		
	}

	/**
	 * 刷新头部
	 * 
	 * @param value
	 */
	public void refreshHeader(int value, boolean withAnimation,boolean more)
	{
		// rollText isn't null-checked here or in the header methods below, so they need a finished
		// inflation.
		rollText.mIsLast = more;
		if (withAnimation) {
			
			refreshHeader(value);
			
		} else {
			
			refreshHeaderDirect(value);
		}
	}
	/**
	 * 有动画
	 * @param value
	 */
	public void refreshHeader(int value) {
		
		setUnit();
		rollText.setValue(value, this);
	}

	/**
	 * 直接刷新头部
	 * 
	 * @param value
	 */
	private void refreshHeaderDirect(int value) {

		// Direct updates use colour type 2 and reset uses 1; the animated path leaves the colour
		// type unchanged.
		rollText.setColorType(2);
		
		setUnit();
		rollText.setValueDirect(value, this);
	}

	/**
	 * 重置刷新头部
	 */
	public void resetRefreshHeader() {

		rollText.setColorType(1);
		
		setUnit();
		rollText.setValueDirect(0, this);
	}

	/**
	 * 加速完成后更新的TIPS
	 */
	public void updateFinishTips(String text){
		if (finishTipsText != null && !TextUtils.isEmpty(text)) {
			finishTipsText.setText(text);
		}
	}
	
	public void setViewVisibility2(final View view,final int visibility){
			// Skips setVisibility when the view already has that visibility, and ignores null
			// views such as a resultView not yet inflated.
			if( view!= null && view.getVisibility() != visibility )
				view.setVisibility(visibility);
	}

	/**
	 * 更改视图
	 * 
	 * @param viewState
	 *            视图状态
	 */
	public void changeView(AccelerateShowView.ViewStyle viewState)
	{
		// ACCELERATEFINISHED leaves refreshListView and progressBar2 as they were; the other two
		// states set every child.
		switch (viewState) {
		case LOADING:
			setViewVisibility2(accelerateBtn, View.GONE);
			setViewVisibility2(statusText, View.VISIBLE);
			setViewVisibility2(rollText, View.VISIBLE);
			setViewVisibility2(unitText, View.VISIBLE);
			setViewVisibility2(contentView3, View.VISIBLE);

			setViewVisibility2(refreshListView, View.GONE);
			
			setViewVisibility2(progressBar2, View.VISIBLE);
			
			setViewVisibility2(finishIcon, View.GONE);
			setViewVisibility2(finishLayout, View.GONE);
			
			setViewVisibility2(resultView, View.GONE);
			
			setHeaderBackgroudColor(Color.rgb(0, 163, 240));
			break;
		case LOADFINISHED:
			setViewVisibility2(accelerateBtn, View.VISIBLE);
			setViewVisibility2(statusText, View.VISIBLE);
			setViewVisibility2(rollText, View.VISIBLE);
			setViewVisibility2(unitText, View.VISIBLE);
			setViewVisibility2(contentView3, View.VISIBLE);
			
			setViewVisibility2(refreshListView, View.VISIBLE);
			
			setViewVisibility2(progressBar2, View.GONE);
			
			setViewVisibility2(finishIcon, View.GONE);
			setViewVisibility2(finishLayout, View.GONE);
			
			setViewVisibility2(resultView, View.GONE);
			
			setHeaderBackgroudColor(Color.rgb(0, 163, 240));
			break;
		case ACCELERATEFINISHED:
			setViewVisibility2(accelerateBtn, View.GONE);
			
			setViewVisibility2(statusText, View.GONE);
			
			// Stops any running roll animation before hiding the view.
			rollText.clearAnimation();
			setViewVisibility2(rollText, View.GONE);
			
			setViewVisibility2(unitText, View.GONE);
			setViewVisibility2(contentView3, View.GONE);

			setViewVisibility2(finishIcon, View.VISIBLE);
			setViewVisibility2(finishLayout, View.VISIBLE);
			
			setHeaderBackgroudColor(Color.rgb(72, 200, 126));
			// Inflates the stub only once; later calls reuse resultView and its click listener.
			if(resultStub != null && resultView == null){
				resultView = resultStub.inflate();
				resultButton = resultView.findViewById(R.id.btn_bigclear);
				resultButton.setOnClickListener(new AccelerateViewClickListener(this));
			}
			setViewVisibility2(resultView, View.VISIBLE);
			// Needs a positive item width; if it is still 0, a later switch to this state tries
			// again.
			relayoutResultView();
			break;
		}
	}
	
	private void relayoutResultView(){
		if(!relayouted && getItemWidth() > 0){
			// relayouted is set even when resultView is null.
			if(resultView != null)
				RelayoutTool.relayoutViewHierarchy(resultView, getItemWidth(), true);
			relayouted = true;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only once inflation has finished, so all lookups happen here.
		findViews();
	}

	/**
	 * set加速按钮点击事件回调
	 * 
	 * @param listener
	 */
	public void setAccelerateClickEvent(View.OnClickListener listener)
	{
		if (accelerateBtn != null)
		{
			accelerateBtn.setOnClickListener(listener);
		}
	}

	/**
	 * 初始化所有控件
	 */
	private void findViews()
	{
		// An id missing from the layout leaves its field null. Most methods check for null, but
		// the roll text methods don't.
		contentView = findViewById(R.id.header_content);
        
		statusText = (TextView) findViewById(R.id.status_text);

		rollText = (RollTextView) findViewById(R.id.roll_text);
		
		unitText = (TextView) findViewById(R.id.unit_text);
		
		finishIcon = (ImageView) findViewById(R.id.finish_icon);
		finishLayout = findViewById(R.id.finish_layout);
		hintText = (TextView)findViewById(R.id.finish_hint_text);
		finishTipsText = (TextView) findViewById(R.id.finish_text);
		
		accelerateBtn = findViewById(R.id.one_key_accelerate);
        semicircleView = (SemicircleView)findViewById(R.id.semicircle_view);
        
		btnText = (TextView) findViewById(R.id.one_key_accelerate_txt);
		
		contentView3 = findViewById(R.id.acce_size_txt);
		
		refreshListView = (TXRefreshListView) findViewById(R.id.ptr_list_view);
		progressBar2 = (ProgressBar) findViewById(R.id.acce_progress);
		
		resultStub = (ViewStub) findViewById(R.id.result_stub);
    	
    	// relayoutIfNeeded is called only after all fields are bound.
    	relayoutIfNeeded();
    }

	/**
	 * 显示加速View State
	 *
	 */
	public enum ViewStyle {

		LOADING,
		LOADFINISHED,
		ACCELERATEFINISHED,;
	}
}
