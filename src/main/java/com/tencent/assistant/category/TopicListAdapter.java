/*
 * Shows Union items three per row and delegates all view work to one TopicCommonHelper. The helper
 * is created on the first getCellView with the current context and invalidater. The latest
 * AppCommonConfig from updateConfig reaches it at creation, or at once if it already exists. Each
 * cell gets the stored source path, is built or refreshed by InitView with position, item count
 * and moduleType, and is then placed by grid location through setupViewLayout.
 */
package com.tencent.assistant.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.component.AppUIStyle.AppCommonConfig;
import com.tencent.assistant.component.AppUIStyle.TopicCommonHelper;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.qqappmarket.hd.jce.Union;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends GridListAdapterBase  {
	
	private List items = null;		
	private String sourceId;
	private String sourceName;
	private String sourceType;
	private String sourcePosition;		
	private Context context;
	private IViewInvalidater invalidater;
	private TopicCommonHelper commonHelper = null;
	private AppCommonConfig appConfig = null;	
	public int moduleType = 1;
    public TopicListAdapter(Context globalContext) {
        context = globalContext;
        items = new ArrayList();
    }
        
    public void setSourcePath(String sourceId, String sourceName, String sourceType, String sourcePosition) {
    	this.sourceId = sourceId;
    	this.sourceName = sourceName;
    	this.sourceType = sourceType;
    	this.sourcePosition = sourcePosition;
    }

	/**
	 * Forwarded only if the helper exists; otherwise the helper picks up this value when it is
	 * created.
	 */
	public void setInvalidater(IViewInvalidater invalidater) {
		this.invalidater = invalidater;
		if(commonHelper != null){
			commonHelper.setListInvalidater(invalidater);
		}
	}
    public void addItems(List items) {
    	this.items.addAll(items);
    }

    public void clearItems() {
    	this.items.clear();
    }
    
    @Override
    public int getDataCount() {
    	return (items != null) ? items.size() :0;
    }
    
    public Object getDataItem(int position) {
    	return (items != null) ? (Union)items.get(position) : null;
    }
    
    @Override
    public View getCellView(int position, View convertView, ViewGroup parent) {
    	View convert = null;
    	// The helper is created here, so it takes whatever invalidater and appConfig are set at
    	// the first cell request.
    	if(commonHelper == null) {
    		commonHelper = new TopicCommonHelper(context, LayoutInflater.from(context), invalidater);
    		if(appConfig != null){
    			commonHelper.AdjustViewLayout(appConfig);
    		}
    	}
    	if(commonHelper != null){
	        Union union = (Union)getDataItem(position);
	        // Despite its name, this is true when there is no recycled view, and it is passed to
	        // layoutItem as its reuse flag.
	        boolean reUse = convertView == null;
	        commonHelper.setPath(sourceId, sourceName, sourceType, sourcePosition);
	        convert = commonHelper.InitView(position, getDataCount(),
					convertView, parent, union,moduleType);
	        layoutItem(position, convert,reUse );
    	}  
        return convert;
    }
    @Override
    public int getCellViewType(int position) {
    	// A single cell view type, so any recycled view is offered to InitView.
    	return 0;
    }
    @Override
    public short getColumnCount(int position) {
        return 3;
    }

	/**
	 * A zero in either argument returns without change. Each call builds a new three-column config
	 * from width and writes the screen density into the static AppCommonConfig.Density.
	 */
	public void updateConfig(int columnWidth,int width) {
		if(columnWidth == 0 ||  width ==0) return;
		appConfig = new AppCommonConfig(width, 3);	
		if(context != null){
			AppCommonConfig.Density = context.getResources().getDisplayMetrics().density;
		}
		if(commonHelper != null)
			commonHelper.AdjustViewLayout(appConfig);
	}
	
	private void layoutItem(int position, View view, boolean reuse) {
		// Grid location is computed from position, item count and the fixed 3 columns.
		byte location = ScreenAdapterLocation.computeLocation(position, getDataCount(), getColumnCount(-1));
		if(commonHelper != null){
			commonHelper.setupViewLayout(location, view, appConfig,reuse);
		}

	}
}
