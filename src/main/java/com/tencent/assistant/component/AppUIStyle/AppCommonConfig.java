/*
 * Holds layout weights, which are abstract size units, together with one instance's total pixel
 * width and column settings. A layout helper turns the weights into pixels by computing UnitRate,
 * the number of pixels per weight unit, and multiplying each weight by it. Each screen area has
 * its own block of weights: an app list, a topic list, a search page and a home ranking item.
 */
package com.tencent.assistant.component.AppUIStyle;

public class AppCommonConfig {
  //======================================================applist speed===========================================================
  public static final int ItemWidthWeight = 190;
  public static final int ItemHeightWeight = 235;
  public static final int PaddingLeftWeight = 20;
  public static final int PaddingRightWeight = 20;
  public static final int PaddingTopWeight = 20;
  public static final int PaddingBottomWeight = 20;
  public static final int GapWeight = 14;
  public static final int GapWeightVertical = 14;
    
  //=========================================================专题列表==========================================================
  public static final int TopicItemWidthWeight = 370;
  public static final int TopicItemHeightWeight = 190;
  public static final int TopicPaddingLeftWeight = 45;
  public static final int TopicPaddingRightWeight = 45;
  public static final int TopicPaddingTopWeight = 40;
  public static final int TopicPaddingBottomWeight = 40;
  public static final int TopicGapWeight = 30;//竖向间距
  public static final int TopicGapWeightVertical = 30;//横向间距
    
  //=========================================================搜索页面==========================================================
  public static final int SearchItemWidthHit = 610;
  public static final int SearchItemHeightHit = 280;
  public static final int SearchItemWidthOther = 610;
  public static final int SearchItemHeightOther = 280;
  public static final int SearchItemWidthCommon = 610;
  public static final int SearchItemHeightCommon = 130;
  public static final int SearchGapWeight = 20;
  
  public static final int HomeRankItemWidth = 400;
  public static final int HomeRankItemHeight = 1250;
  
  /**
   * Shared by every instance and mutable. The topic layout divides UnitRate by it to get the scale
   * it passes to RelayoutTool.
   */
  public static float Density = 1.0f;
  
  private int totalWidth = -1;
  private int maxColumns = -1;
  private int minColumns = -1;
  /**
   * A value of -1 means no column count is set. TopicCommonHelper.AdjustViewLayout computes
   * UnitRate only when this is positive.
   */
  public int Columns = -1;
  /**
   * Pixels per weight unit. It stays 0 until a helper computes it, so any size derived before then
   * is 0.
   */
  public float UnitRate = 0.0f;
  
  /**
   * Delegates with -1 for both the maximum and minimum columns and then fixes the column count.
   * This is the only constructor that sets Columns.
   */
  public AppCommonConfig(int width, int columns) {
    this(width, -1, -1);
    this.Columns = columns;
    
  }
  public AppCommonConfig(int width, int maxColumns, int minColumns) {
    totalWidth = width;
    this.minColumns = minColumns;
    this.maxColumns = maxColumns;
  }
  
  /**
   * Returns true unconditionally, so callers that check it reject only a null config.
   */
  public boolean checkValid() {
  	return true;
  }
  
  public int getTotalWidth() {
    return totalWidth;
  }
  
  public int getMaxColumns() {
    return maxColumns;
  }
  
  public int getMinColumns() {
    return minColumns;
  }
}
