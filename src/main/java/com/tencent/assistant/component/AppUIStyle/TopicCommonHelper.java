/*
 * Builds and sizes the cells of a topic grid. AdjustViewLayout derives the config's UnitRate from
 * the total width and column count. InitView inflates or recycles a cell, binds a topic's image,
 * app count and click listener, and setupViewLayout then sets the cell's margins from row and
 * column position flags, scaled by UnitRate. The paths stored by setPath are exposed through
 * static getters together with the context.
 */
package com.tencent.assistant.component.AppUIStyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXRoundImageView;
import com.tencent.assistant.module.PhotoZipSizeChooser;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.Union;

import unnamed.TopicCommonClickListener;

public class TopicCommonHelper {

    private LayoutInflater inflater = null;
    private Context context = null;

    /**
     * Row flags use the low bits and column flags the high bits, and callers combine them with OR.
     * For example, a top-right cell is F_FirstRow | F_LastColumn, which is 0x41.
     */
    public static final byte F_FirstRow = 1;// 0x01
    public static final byte F_MiddleRow = 2;// 0x02
    public static final byte F_LastRow = 4;// 0x04

    public static final byte F_FirstColumn = 16;// 0x10
    public static final byte F_MiddleColumn = 32;// 0x20
    public static final byte F_LastColumn = 64;// 0x40


    private String firstPath;
    private String secondPath;
    private String thirdPath;
    private String fourthPath;
    private IViewInvalidater invalidater;
    
    // 供点击监听器读取路径和上下文
    public static String getFirstPath(TopicCommonHelper helper) {
        return helper.firstPath;
    }
    
    public static String getSecondPath(TopicCommonHelper helper) {
        return helper.secondPath;
    }
    
    public static String getThirdPath(TopicCommonHelper helper) {
        return helper.thirdPath;
    }
    
    public static String getFourthPath(TopicCommonHelper helper) {
        return helper.fourthPath;
    }
    
    public static Context getContext(TopicCommonHelper helper) {
        return helper.context;
    }
    
    public void setPath( String f, String s, String t, String fo ){
    	firstPath = f;
    	secondPath = s;
    	thirdPath = t;
    	fourthPath = fo;
    }
    
    public void setListInvalidater( IViewInvalidater listInvalidater){
    	invalidater = listInvalidater;
    }
    
    public TopicCommonHelper(Context context, LayoutInflater inflater, IViewInvalidater listInvalidater) {
        this.context = context;
        this.inflater = inflater;
        invalidater = listInvalidater;
    }

    /**
     * For 3 columns the total is 45 + 45 + 2×30 + 3×370, which is 1260 units. A total width of
     * 1890 px then gives a UnitRate of 1.5, and an item width of 555 px.
     */
    private void applyUnitRate(AppCommonConfig config, int countPerRow) {
        int totalDpis = AppCommonConfig.TopicPaddingLeftWeight + AppCommonConfig.TopicPaddingRightWeight
                + (countPerRow - 1) * AppCommonConfig.TopicGapWeightVertical + countPerRow
                * AppCommonConfig.TopicItemWidthWeight;
        config.UnitRate = (config.getTotalWidth() * 1.0f) / totalDpis;
    }
    
    /**
     * Returns false only for a null config. When Columns is not positive, for example -1 from the
     * three-argument constructor, UnitRate is left unchanged but true is still returned.
     */
    public boolean AdjustViewLayout(AppCommonConfig config) {
        if (config == null || !config.checkValid()) {
            return false;
        }
        if (config.Columns > 0) {
            applyUnitRate(config, config.Columns);
        }
        return true;
    }
    
    /**
     * Reuses convertView when one is given and finds its holder in the view's tag, so a recycled
     * view must come from this method.
     */
    public View InitView(int position, int columnNum, View convertView, ViewGroup parent, Union union, int type) {
    	TopicCommonHelper.TopicHolder holder = null;
    	if (convertView == null) {
    		convertView = inflater.inflate(R.layout.topic_common_helper_view, null);
    		holder = new TopicCommonHelper.TopicHolder(this);
    		holder.topicIcon = (TXRoundImageView)convertView.findViewById(R.id.base_pic_img);
    		holder.appCount = (TextView)convertView.findViewById(R.id.app_total_count_txt);
    		convertView.setTag(holder);
    	} else {
    		holder = (TopicCommonHelper.TopicHolder)convertView.getTag();
    	}
    	// With a null union, a recycled view keeps its previous content and click listener.
    	if (union != null) {
    		convertView.setOnClickListener(new TopicCommonClickListener(this, union, type));
    		bindHolder(holder, union);
    	}
    	return convertView;
    }

    /**
     * Loads the topic's image through the list invalidater and shows the app count followed by a
     * localized suffix.
     */
    private void bindHolder(TopicCommonHelper.TopicHolder holder, Union union) {
        if (union != null) {
            holder.topicIcon.setInvalidater(invalidater);
            String url = PhotoZipSizeChooser.getUnionImageUrl(union, false);
            holder.topicIcon.updateImageView(url, R.drawable.topic_icon_default, TXRoundImageView.TXRoundImageViewType.NETWORK_IMAGE_ICON);
            holder.appCount.setText(union.getTotalApp() + context.getString(R.string.topic_app_count_suffix));
        }
    }

    /**
     * Applies padding-weight margins on the outer edges and gap-weight margins between cells, all
     * multiplied by UnitRate.
     */
    public void setupViewLayout(byte flags, View view,
            AppCommonConfig config, boolean needRelayout) {
        if(config==null||view == null){
            return;
        }
        // The view's existing layout params must be null or LinearLayout.LayoutParams, otherwise
        // the cast fails.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams)view.getLayoutParams();
        // The width is set only when new params are created. Existing params keep their width.
        if (params == null) {
            params = new LinearLayout.LayoutParams( (int) (AppCommonConfig.TopicItemWidthWeight * config.UnitRate),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        
        // A single-column cell has both column flags, and the first-column case wins, so its right
        // margin is 0.
        if ((flags & F_FirstColumn) == F_FirstColumn) {
            params.leftMargin = (int) (AppCommonConfig.TopicPaddingLeftWeight * config.UnitRate);
            params.rightMargin = 0;
        } else if ((flags & F_LastColumn) == F_LastColumn) {
            params.leftMargin = (int) (AppCommonConfig.TopicGapWeightVertical * config.UnitRate);
            params.rightMargin = (int) (AppCommonConfig.TopicPaddingRightWeight * config.UnitRate);
        } else {
            params.leftMargin = (int) (AppCommonConfig.TopicGapWeightVertical * config.UnitRate);
            params.rightMargin = 0;
        }
        
        // The first row gets no top margin. A single-row grid also gets no bottom padding, because
        // the last-row case is never reached.
        if (F_FirstRow == (flags & F_FirstRow)) {
            params.topMargin = (int) (0f * config.UnitRate);
            params.bottomMargin = 0;
        } else if (F_LastRow == (flags & F_LastRow)) {
            params.topMargin = (int) (AppCommonConfig.TopicGapWeight * config.UnitRate);
            params.bottomMargin = (int) (AppCommonConfig.TopicPaddingBottomWeight * config.UnitRate);
        } else {
            params.topMargin = (int) (AppCommonConfig.TopicGapWeight * config.UnitRate);
            params.bottomMargin = 0;
        }
        
        // The scale passed on is UnitRate divided by the shared Density.
        if(needRelayout)
            RelayoutTool.relayoutViewHierarchy(view, config.UnitRate / AppCommonConfig.Density, false);
        
        // The margins computed above are assigned last.
        view.setLayoutParams(params);
    }

    /**
     * Caches a cell's image and count views. It is stored as the view's tag and keeps a reference
     * back to its helper.
     */
    public static class TopicHolder {
      public TXRoundImageView topicIcon;
      public TextView appCount;
      final TopicCommonHelper helper;

      public TopicHolder(TopicCommonHelper helper) {
        this.helper = helper;
      }
    }
}
