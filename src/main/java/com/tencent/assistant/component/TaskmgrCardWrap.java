/*
 * Wraps a TaskmgrCard and a tip view and shows exactly one of them per record. A model whose
 * reserveCount is -1 shows the tip; any other model shows the card, filled with that model. Both
 * views are found in onFinishInflate, and each forwarding method does nothing while the card is
 * still null.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.qqappmarket.hd.R;

/**
 * 任务管理面板的每条记录
 */
public class TaskmgrCardWrap extends LinearLayout {

	private RelativeLayout mgrCardTip;
	private TaskmgrCard mgrCard;

	public TaskmgrCardWrap(Context context) {
		super(context);
	}

	public TaskmgrCardWrap(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TaskmgrCardWrap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mgrCard = (TaskmgrCard) findViewById(R.id.mgr_card);
		mgrCardTip = (RelativeLayout) findViewById(R.id.mgr_card_tip);
	}

	/**
	 * 设置是否需要显示分隔线和ProgressButton
	 */
	public void setSection(boolean section, boolean separator) {
		if(mgrCard != null){
			mgrCard.setSection(section , separator);
		}
	}

	public void fillValue(SimpleAppModel smartcard) {
		// Returns early for a null model or before inflation has found both views, leaving both
		// visibilities unchanged.
		if (smartcard == null || mgrCardTip == null || mgrCard == null){
			return;
		}
		// -1 marks a tip record: the card is hidden and not filled, so it keeps its previous
		// model. For example, reserveCount 0 shows the card and fills it.
		if(smartcard.reserveCount == -1){
			mgrCardTip.setVisibility(View.VISIBLE);
			mgrCard.setVisibility(View.GONE);
		}else{
			mgrCardTip.setVisibility(View.GONE);
			mgrCard.setVisibility(View.VISIBLE);
			mgrCard.fillValue(smartcard);
		}
	}

	public void setTranInfo(StatisticTransmitInfo tranInfo) {
		if(mgrCard != null){
			mgrCard.setTranInfo(tranInfo);
		}
	}

	public void setInvalidater(IViewInvalidater ii) {
		if(mgrCard != null){
			mgrCard.setInvalidater(ii);
		}
	}

	/**
	 * An overload, not an override of View.setOnClickListener. The second listener goes to the
	 * card, the first to the tip view, and the wrapper itself gets none.
	 */
	public void setOnClickListener(OnClickListener topicClick,OnClickListener appClick) {
		if(mgrCard != null){
			mgrCard.setOnClickListener(appClick);
		}
		if(mgrCardTip != null){
			mgrCardTip.setOnClickListener(topicClick);
		}
	}

	public void setStateChangeListener(TaskmgrCard.StateChangedListener l) {
		if(mgrCard != null){
			mgrCard.setStateChangeListener(l);
		}
	}

	public TaskmgrCard getMgrCard() {
		return mgrCard;
	}

	public View getMgrCardTip() {
		return mgrCardTip;
	}
}
