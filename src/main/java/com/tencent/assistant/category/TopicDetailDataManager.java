/*
 * Holds topic apps grouped by TopicDetailGroupInfo and hands them out page by page. addGroups
 * stores each group in groupModels, records its key in groups in iteration order, and appends its
 * apps to one flat list. getModelsByPos returns the next slice of a group, chosen by index into
 * groups, or of the flat list when the position is -1. shownCounts records how far each position
 * has been handed out, and hasMore compares that count with the list size. scheduleRefresh posts a
 * TopicDetailLoadTask to the main handler after 500 ms.
 */
package com.tencent.assistant.category;

import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.activity.fragment.model.TopicDetailGroupInfo;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import unnamed.TopicDetailLoadTask;

public class TopicDetailDataManager {
	
	/**
	 * Maps a position (-1 for the flat list) to the end index of the last slice returned for it.
	 */
	private LinkedHashMap shownCounts = null;
	private LinkedHashMap groupModels = null;
	private ArrayList groups = null;
	private List allModels = null;
	
	
	private TopicDetailActivity activity;	
	
	public static TopicDetailActivity getActivity(TopicDetailDataManager manager) {
		return manager.activity;
	}
	
	public TopicDetailDataManager(TopicDetailActivity activity) {
		this.activity = activity;
		shownCounts = new LinkedHashMap ();
		groupModels = new LinkedHashMap();
		groups = new ArrayList();
		allModels = new ArrayList();
	}
	
	
	/**
	 * A key already present is overwritten in groupModels, but it is still appended again to
	 * groups and its apps again to allModels.
	 */
	public  void addGroups(LinkedHashMap<TopicDetailGroupInfo, List> addGroupModels)
	{
		if(addGroupModels != null && addGroupModels.size() > 0){
			groupModels.putAll(addGroupModels);
			Set<TopicDetailGroupInfo>  keys = addGroupModels.keySet();
			for(TopicDetailGroupInfo key:keys){
				allModels.addAll(addGroupModels.get(key));
				groups.add(key);
			}
		}
		
	}
	
	/**
	 * Example with a group of 10 apps and appCount 4: successive calls return [0,4), [4,8),
	 * [8,10), then an empty list. The result is a subList view of the stored list, so structurally
	 * changing that list later makes the view unusable.
	 */
	public List getModelsByPos(int postion, int appCount)
	{
		List result_models= null;
		Integer lastShowNumInteger = (Integer)shownCounts.get(postion);
		int lastShowNum = 0;
		if(null == lastShowNumInteger)
		{
			// The first request for a position seeds its count at 0.
			shownCounts.put(postion, 0);
		}else{
			lastShowNum = lastShowNumInteger ;
		}
		XLog.debug("TopicDetailActivity", "getModelsByPos lastShowNum = " + lastShowNum);
		if(postion == -1 ){ // 说明展现所有数据，不分组
				int fitSize = clampSize(allModels,lastShowNum+appCount);
				shownCounts.put(postion, fitSize);
				XLog.debug("TopicDetailActivity", "111 pos = " + postion + " fitSize = " + fitSize);
				result_models = allModels.subList(lastShowNum, fitSize);
			}else{  // 展现组数据
				// Returns null when no groups have been added. An index beyond groups throws
				// IndexOutOfBoundsException.
				if(groupModels != null && groupModels.size() >0)
				{
					if(groups != null && groups.size() >0 )
					{
						TopicDetailGroupInfo key = (TopicDetailGroupInfo) groups.get(postion);
						List modelsList = (List) groupModels.get(key);
						int fitSize = clampSize(modelsList,lastShowNum+appCount);
						XLog.debug("TopicDetailActivity", "222 pos = " + postion + " fitSize = " + fitSize);
						shownCounts.put(postion, fitSize);
						result_models = modelsList.subList(lastShowNum, fitSize);
						
					}
				}
				
				
			}
		
		return result_models;
	}
	
	public String getGroupTitle(int position)
	{
		return ((TopicDetailGroupInfo) groups.get(position)).title;
	}
	
	public boolean hasMore(int postion)
	{
		// A position never fetched counts as 0 shown, so this is true for any non-empty list.
		boolean hasMore = true;
		int shownCount = 0;
		Integer shownCountInteger = (Integer) shownCounts.get(postion);
		if(shownCountInteger != null)
			shownCount = shownCountInteger;
		if(postion == -1){
			hasMore = allModels.size() > shownCount;
		}
		else{
			TopicDetailGroupInfo key = (TopicDetailGroupInfo) groups.get(postion);
			hasMore = !(((List) groupModels.get(key)).size() <= shownCount);
		}
		
		return hasMore;
	}
	

	/**
	 * Returns the smaller of the list size and appCount: size 10 with appCount 12 gives 10.
	 */
	private int clampSize(List inputList,int appCount)
	{
		int returnValue = appCount;
		int size = inputList.size();
		returnValue = size < returnValue ? size : returnValue;
		return returnValue;
	}
	
	/**
	 * Resets data and paging; clearShownCounts resets only paging, so the next getModelsByPos
	 * restarts each list at 0.
	 */
	public void clearAll()
	{
		if(shownCounts != null)
			shownCounts.clear();
		if(groupModels != null )
			groupModels.clear();
		if(groups != null)
			groups.clear();
		if(allModels != null)
			allModels.clear();
	}
	
	public void scheduleRefresh(int position)
	{
		HandlerUtils.getMainHandler().postDelayed(new TopicDetailLoadTask(this, position), 500);
	}
	
	public void clearShownCounts()
	{
		if(shownCounts != null)
			shownCounts.clear();
		
	}

}
