/*
 * Adapts a list of AppDetail entries into app tiles, each showing an icon, a name and a status
 * compared against a reference app. setApps replaces the list and setReferenceApp sets the app to
 * compare against. getView reads both, sizes each tile from itemWidth and rescales the text
 * through RelayoutTool. The first getView call sends one statistics report for the adapter's
 * lifetime.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;
import com.tencent.qqappmarket.hd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FriendAppAdapter extends BaseAdapter {
    private ArrayList appList;
	private AppDetail referenceApp ;
	/**
	 * Set on the first getView, so the statistics event is sent once per adapter.
	 */
	private boolean statReported;
	private int itemWidth ;
	private float scale ;
    private Context context;
	private LayoutInflater inflater;
	
	public FriendAppAdapter(Context context,int itemWidth,float scale) {
		this.statReported = false;
		this.referenceApp = null ;
		this.appList  = new ArrayList();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.itemWidth = itemWidth;
		this.scale = scale;
		
	}

	@Override
	public int getCount() {
		return getAppCount();
	}
	
	public int getAppCount(){
		if( appList == null ){
			return 0;
		}
		return appList.size();
	}
	
	public void setReferenceApp( AppDetail app ){
		this.referenceApp = app ;
	}
	
	/**
	 * Replaces the current list; apps must be non-null and hold only AppDetail objects.
	 */
	public void setApps( List apps ){
		if( appList != null ){
			appList.clear();
			AppDetail one ;
			for (Iterator it = apps.iterator(); it.hasNext();) {
				one = (AppDetail)it.next(); 
				appList.add( one );
			}
		}
	}
	
	public AppDetail getApp(int position){
		if( appList == null ){
			return null;
		}
		 
		// The list must be non-empty here because its size is the divisor. Larger positions wrap,
		// e.g. position 5 with 4 apps gives index 1.
		position = position % appList.size();
		return (AppDetail) this.appList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getApp( position );
	}

	@Override
	public long getItemId(int position) {
		return position % appList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout select = null;
		if( convertView == null ){
			select = (LinearLayout) this.inflater.inflate(R.layout.friend_app_list_item, null);
		} else {
			select = (LinearLayout) convertView;
		}
		
		if( !this.statReported ){
			this.statReported = true;
			StatisticManager.reportDetailed("_1_5", "_2_29",null, null, null, null, "6", "_1_5", "_2_29",null, null, null, "2");
		}
		
		AppDetail detail = getApp(position);
		if( detail != null && select != null ){
			SimpleAppModel model = AppRelateedInfoProcesser.convertToSimpleModel(detail);
			// Tagging the row with its AppDetail lets code that holds only the view find the app
			// it shows.
			select.setTag(detail);
			if( select != null ){
				TXImageView appLogo = (TXImageView) select.findViewById(R.id.appLogo);
				TextView appTitle = (TextView) select.findViewById(R.id.appTitle);
				TextView appStatus = (TextView) select.findViewById(R.id.appStatus);
				View  spline = select.findViewById(R.id.spline);
				// The icon address comes from the model's author field, as filled in by
				// AppRelateedInfoProcesser.convertToSimpleModel.
				if( appLogo != null && model.author != null ){
					ViewGroup.LayoutParams lp = appLogo.getLayoutParams(); 
					appLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
					appLogo.updateImageView(model.author, R.drawable.logo_default_slidebar, TXImageViewType.NETWORK_IMAGE_ICON);
					if(spline==null){
						return null;
					}
					ViewGroup.LayoutParams splineLp=spline.getLayoutParams();
					if( lp != null ){
						// With a known item width, a tile is an icon plus a divider. For itemWidth
						// 500 the icon is 500*4/25 = 80 px, the divider 60 px and the tile 140 px.
						// The tile at position 3 is only 80 px wide, with its divider hidden.
						if(itemWidth>0){
							if(position==3){
								select.setLayoutParams(new ViewGroup.LayoutParams(Math.round(itemWidth *4/ 25f), ViewGroup.LayoutParams.WRAP_CONTENT));
								spline.setVisibility(View.GONE);
							}else{
								select.setLayoutParams(new ViewGroup.LayoutParams(Math.round(itemWidth *7/ 25f), ViewGroup.LayoutParams.WRAP_CONTENT));
								spline.setVisibility(View.VISIBLE);
							}
							lp.width = Math.round(itemWidth *4/ 25f);
							lp.height = Math.round(itemWidth *4/25f);
							
							splineLp.width=Math.round((itemWidth*3/25f));
							
						}else if(ScreenUtils.isLargeScreen(context)){
							lp.width = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 118);
							lp.height = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 118);
						}else{
							lp.width = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 64);
							lp.height = ViewUtils.dipToPx(AstApp.getInstanceBlocking(), 64);
						}
						appLogo.setLayoutParams(lp);
						spline.setLayoutParams(splineLp);
					}
				}
				
				if( appTitle != null && detail.appName != null ){
					appTitle.setText(detail.appName);
					this.relayout(appTitle);
				}
				
				if( appStatus != null && this.referenceApp != null ){
					this.relayout(appStatus);
					// A matching versionCode wins. Otherwise, equal versionName strings select the
					// same-version text, with two nulls counting as equal.
					if( detail.versionCode == this.referenceApp.versionCode ){
					    appStatus.setText(R.string.have_been_updated);
					} else if( TextUtils.equals(detail.versionName, this.referenceApp.versionName)  ){
						appStatus.setText(R.string.same_with_me);
					} else {
						appStatus.setText(R.string.different_with_me);
					}
				}
			}
		}
		return select;
	}
	private void relayout(View convertView) {
		if(itemWidth>0&&scale>0){
		// Uses the same 660-unit design width as the comment list: itemWidth 1320 with scale 2
		// gives a factor of 1.0.
		float viewScale=(float)itemWidth/(660*scale);
		RelayoutTool.relayoutViewHierarchy(convertView, viewScale, true);}
	}
}
