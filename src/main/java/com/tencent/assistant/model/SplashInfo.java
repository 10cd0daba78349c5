/*
 * Holds one splash screen entry: its id, image and link urls, start and end times, show type,
 * order, priority and run counters. The FlashInfo constructor copies the server fields and resets
 * title and duration; everything else goes through getters and setters. Two entries are equal, and
 * hash alike, when their splashId matches, whatever their other fields hold.
 */
package com.tencent.assistant.model;

import com.tencent.assistant.protocol.jce.FlashInfo;

public class SplashInfo  {

	public SplashInfo() {
	    
	}
	
	public SplashInfo(FlashInfo info) {
	    // info must be non-null, as its getters are called directly; title is set empty and
	    // duration 0 rather than read from info.
	    splashId = info.getSplashId();
	    imageUrl = info.getImageUrl();
	    actionUrl = info.getActionUrl();
	    startTime = info.getStartTime();
	    endTime = info.getEndTime();
	    showType = info.getShowType();
	    showOrder = info.getShowOrder();
	    priority = info.getPriority();
	    linkUrl = info.getLinkUrl();
	    title = "";
	    duration = 0;
	}
	
	/**
	 * 闪屏id号
	 */
	private int splashId;
	/**
	 * 闪屏图片url
	 */
	private String imageUrl;
	/**
	 * 跳转url
	 */
	private String actionUrl;
	/**
	 * 启动时间
	 */
	private long startTime;
	/**
	 * 结束时间
	 */
	private long endTime;
	
	private int showType;
	
	private int priority;
	/**
	 * 展示顺序
	 */
	private int showOrder;
	/**
	 * 展示时间
	 */
	private int duration;
	/**
	 * 跳转链接url
	 */
    private String linkUrl;
    
    private String title;
	
	public int getSplashId() {
		return splashId;
	}
	public void setSplashId(int splashId) {
		this.splashId = splashId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getActionUrl() {
		return actionUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public int getShowType() {
		return showType;
	}
	public void setShowType(int showType) {
		this.showType = showType;
	}
	public int getShowOrder() {
		return showOrder;
	}
	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}
	
    public int getDuration() {
        return duration;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public String getLinkUrl() {
        return linkUrl;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * The FlashInfo constructor leaves these untouched, so they keep Java defaults, null strings
     * and zero counts, until their setters run.
     */
    private String desc;
    private String imageDataDesc;
    private int runTimes;
    private int hasRunTimes;
    private int status;

    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getImageDataDesc() {
        return imageDataDesc;
    }
    public void setImageDataDesc(String imageDataDesc) {
        this.imageDataDesc = imageDataDesc;
    }
    public int getRunTimes() {
        return runTimes;
    }
    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }
    public int getHasRunTimes() {
        return hasRunTimes;
    }
    public void setHasRunTimes(int hasRunTimes) {
        this.hasRunTimes = hasRunTimes;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    @Override
    public int hashCode() {
        // Hashes splashId alone to match equals: 31 * 1 + splashId, so id 7 gives 38.
        final int prime = 31;
        int result = 1;
        result = prime * result + splashId;
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // SplashInfo; then splashId alone decides.
        if (getClass() != obj.getClass())
            return false;
        SplashInfo other = (SplashInfo) obj;
        if (splashId != other.splashId)
            return false;
        return true;
    }
    
    
}
