/*
 * Tracks one category list request through states 0, 1 and 2. setRequestData resets everything,
 * marks the request sent and stores the sequence returned by CategoryAppEngine.requestWithContext;
 * setResult or markLoaded then moves it to 2. reset returns to idle with sequence -1 and complete
 * true. clone delegates to copyState, which gives the copy its own list while the byte arrays stay
 * shared.
 */
package unnamed;

import com.tencent.qqappmarket.hd.module.CategoryAppEngine;

import java.util.ArrayList;

public class CategoryLoadState implements Cloneable {
	private boolean complete;
	private byte[] requestData;
	private int sequence;
	// 0: idle, 1: request sent, 2: result received
	private int state;
	private byte[] responseData;
	private ArrayList appList;
    final CategoryAppEngine engine;
	@Override
	public Object clone() {	return copyState(); }
	
	public CategoryLoadState(CategoryAppEngine engine)
	{
		this.engine = engine;
		this.state = 0;
		this.complete = true;
		this.sequence = -1;
	}
	
	public void setRequestData(byte[] requestData)
	{
		// Null or empty data is ignored, leaving state, sequence and any earlier data untouched.
		if(requestData != null && requestData.length != 0)
		{
	        // reset runs first, so no stale result or list survives into the new request.
	        this.reset();
	        this.state = 1;
	        this.requestData = requestData;
	        this.sequence = CategoryAppEngine.requestWithContext(engine, this.requestData);
		}
	}
	
	public int getSequence()
	{
		return this.sequence;			
	}
	public void reset()
	{
        this.sequence = -1;
        this.requestData = null;
        this.complete = true;
        this.responseData = null;
        this.appList = null;
        this.state = 0;
	}
	
	/**
	 * True only between setRequestData and a result; setResult, markLoaded or reset ends it.
	 */
	public boolean hasRequestData()
	{
		return this.state == 1;
	}
	public byte[] getRequestData()
	{
		return this.requestData;
	}
	public ArrayList getAppList()
	{
		return this.appList;
	}
	public boolean isComplete()
	{
		return this.complete;
	}
	public byte[] getResponseData()
	{
		return this.responseData;
	}
	public void setResult(ArrayList appList,boolean complete,byte[] rspData)
	{
		this.appList = appList;
		this.complete = complete;
		this.responseData = rspData;
        this.state = 2;
	}
	/**
	 * Moves to state 2 without touching the list, complete flag or response data, so those keep
	 * their earlier values.
	 */
	public void markLoaded()
	{
        this.state = 2;
	}
	
	public CategoryLoadState copyState()
	{
		CategoryLoadState newState;
		try{
			newState = (CategoryLoadState)super.clone();
			if(this.appList != null)
			{
		        // ArrayList.clone copies the list but not its elements, so both states share the
		        // app objects.
		        newState.appList = (ArrayList)this.appList.clone();
			}
		}catch(CloneNotSupportedException ex){
			// Falling back to this returns the same instance, so later changes to the result also
			// change the original.
			newState = this;
		}
		return newState;
	}
}
