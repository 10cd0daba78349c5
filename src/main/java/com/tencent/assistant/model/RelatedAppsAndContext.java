/*
 * Holds a related app list and its context bytes taken from a GetRelatedAppListResponse; a null
 * response or the no-argument constructor leaves both null.
 */
package com.tencent.assistant.model;

import com.tencent.assistant.protocol.jce.GetRelatedAppListResponse;

import java.util.ArrayList;

public class RelatedAppsAndContext {
	public ArrayList relatedApps = null;
	public byte[] contextData = null;
	
	public RelatedAppsAndContext(){
		
	}
	public RelatedAppsAndContext(GetRelatedAppListResponse request){
		if(request!=null){
			relatedApps =request.cardList;
		    contextData =request.contextData;
		}
	}
}
