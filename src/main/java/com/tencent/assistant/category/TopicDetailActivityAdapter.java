/*
 * Shows SimpleAppModel items as NormalCard2 cards in a six-column grid. The constructor builds a
 * NormalCard2Config from the column width and applies it through ScreenAdapterFactory.
 * updateConfigWidth can later replace that width if it was left too small. getCellView creates or
 * reuses a card, then sets its source path and module type and fills it with the model. It then
 * hands the card to layoutItem, which places it by grid location and rescales only newly created
 * cards.
 */
package com.tencent.assistant.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.NormalCard2Config;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.component.NormalCard2;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivityAdapter extends GridListAdapterBase implements AdapterAppUIUpdater.IAdapterViewUpdater {
	
	/**
	 * Raw list; getDataItem casts each entry to SimpleAppModel, so only SimpleAppModel objects may
	 * be added.
	 */
	private List items = new ArrayList();	
	private Context context;
	private IViewInvalidater invalidater;
	private int columnWidth;
	private ItemConfig itemConfig;
	
	/**
	 * 1 sets module type byte 6 on each card and 2 sets byte 3. Any other value leaves the card's
	 * module type untouched.
	 */
	public int moduleType = 1;
	
    private String sourceId;
    private String sourceName;
    private String sourceType;
    private String sourcePosition;
    private String sourceExtra1;
    private String sourceExtra2;
    private String sourceExtra3;

    
    
    public TopicDetailActivityAdapter( Context context, int columnWidth) {
        this.context = context;
        this.columnWidth = columnWidth;
        initConfig();
    }
    
    public void setInvalidater(IViewInvalidater invalidater) {
		this.invalidater = invalidater;
	}
    
    /**
     * Stored here but copied onto a card only when sourceId is non-null and non-empty.
     */
    public void setSourcePath(String sourceId, String sourceName, String sourceType, String sourcePosition,String sourceExtra1, String sourceExtra2, String sourceExtra3) {
    	this.sourceId = sourceId;
    	this.sourceName = sourceName;
    	this.sourceType = sourceType;
    	this.sourcePosition = sourcePosition;
    	this.sourceExtra1 = sourceExtra1;
    	this.sourceExtra2 = sourceExtra2;
    	this.sourceExtra3 = sourceExtra3;
    }
    
    /**
     * Builds the config only once, using the same 6 as getColumnCount and the constructor's
     * columnWidth as totalSize. The factory singleton is handed the config on every call.
     */
    private void initConfig() {
    	if (itemConfig == null) {
			itemConfig = new NormalCard2Config(context,6);
			itemConfig.totalSize = (float) columnWidth;
		}
    	ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
    }
    
    /**
     * A zero in either argument returns without change. Otherwise only a totalSize below 5 is
     * replaced: built with columnWidth 0, totalSize is 0, so itemWidth 200 becomes the new
     * totalSize and the config is reapplied. The columnWidth argument serves only as that guard.
     */
    public void updateConfigWidth(int columnWidth, int itemWidth) {
    	if ( columnWidth == 0 ||  itemWidth == 0) return;
    	if(itemConfig != null){
    		if(itemConfig.totalSize < 5.0F){
    		   itemConfig.totalSize = (float) itemWidth;
    		   ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
    		}
    		
    	}
    }
    
    public void clearItems() {
    	items.clear();
    }
    
    /**
     * Appends to the current items; call clearItems first to replace them.
     */
    public void addItems(List list) {
    	items.addAll(list);
    }
      
	@Override
	public short getColumnCount(int position) {
		return 6;
	}
	
	// 获取总统计数量 
	@Override
	public int getDataCount() {
		return (items != null) ? items.size() :0;
	}

	/**
	 * Returns the model at position. A position outside the list throws.
	 */
	public Object getDataItem(int position) {
		return (items != null) ? (SimpleAppModel)items.get(position) : null;
	}

	@Override
	public View getCellView(int position, View convertView, ViewGroup parent) {
		View viewTag = null;
		// True only for a card created in this call, so fillValue and layoutItem run their full
		// setup and rescale.
		boolean reLayout = false;
        SimpleAppModel model = (SimpleAppModel)getDataItem(position);
        if(model != null){
	        if(convertView == null){
	        	NormalCard2 normalCard = new NormalCard2(context);
	        	normalCard.setCardStyle(NormalCard2.CARD_STYLE.STYLE_RATINGBAR);
	        	normalCard.setInvalidater(invalidater);
	        	convertView = normalCard;
	        	reLayout = true;
	        }
	        else if(!(convertView instanceof NormalCard2)){
	        	// A recycled view of another class is dropped and not replaced, so viewTag stays
	        	// null and this position returns null.
	        	convertView = null;
	        }
	    	if(convertView != null){
		        	// The two null entries in setPath are passed as-is; only the seven stored
		        	// fields are forwarded.
		        	if (sourceId != null && sourceId.length()>0){
		        		((NormalCard2)convertView).setPath( sourceId,  sourceName, null, null,
									sourceType,  sourcePosition, sourceExtra1,  sourceExtra2,  sourceExtra3);
					}
					if(moduleType == 1)
						((NormalCard2)convertView).setModuleType((byte) 6); 
					else if(moduleType == 2)
						((NormalCard2)convertView).setModuleType((byte) 3);
		        ((NormalCard2)convertView).fillValue(model,reLayout);
		    	layoutItem(position, convertView,reLayout );
		    	viewTag = convertView;
	        } 
	        return viewTag;
        }
		
		// Reached only when the model is null, which happens only if items is null; the incoming
		// convertView is returned unchanged.
		return convertView;
	}
	
	@Override
	public View getItemView(int index,int position, View convertView, ViewGroup parent) {
		return super.getItemView(index, position, convertView, parent);
	}

	@Override
	public int getCount() {
		// Same count as getDataCount.
		return (items != null) ? items.size() :0;
	}
	
	/**
	 * getColumnCount ignores its argument, so -1 still yields 6 for computing the cell's row and
	 * column location.
	 */
	private void layoutItem(int position, View view, boolean reLayout) {
		byte location = ScreenAdapterLocation.computeLocation(position, getDataCount(), getColumnCount(-1));
        ScreenAdapterHelper.applyLayout(location, view, itemConfig, true);
        
        if(reLayout){
        	// Scales the view tree by scale/scale2. Recycled cards skip this, so it runs only
        	// once, when the card is first created.
        	RelayoutTool.relayoutViewHierarchy(view, itemConfig.scale/itemConfig.scale2, false);
        }


	}
}
