/*
 * Requests the apps of one tag, keeping only one tag request in flight. requestTagApps cancels the
 * previous request, records the tag and stores the new sequence id. On success, answers for a tag
 * other than the most recently requested one are dropped.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.GetGroupAppsReq;
import com.tencent.qqappmarket.hd.jce.GetGroupAppsRsp;
import com.tencent.qqappmarket.hd.jce.TagItem;

import java.util.Iterator;

import unnamed.CategoryTagCaller;
import unnamed.CategoryTagRspCaller;

public class CategoryTagEngine extends BaseEngine {
   private int tagRequestId;
   private int currentTagId;

   public CategoryTagEngine() {
      tagRequestId = -1;
      currentTagId = -1;
   }

   public void selectTag(int tag) {
      requestTagApps(tag);
   }

   /**
    * The positive check skips cancelling while tagRequestId is still -1, its starting value.
    */
   public int requestTagApps(int tag)
   {
      if(tagRequestId > 0)
         cancelRequest(tagRequestId);
      currentTagId = tag;
      tagRequestId = sendTagRequest(tag);
      return tagRequestId;
   }

   private int sendTagRequest(int tag) {
      GetGroupAppsReq req = new GetGroupAppsReq();
      req.type = 7;
      req.tagId = tag;
      return super.sendRequest(req);
   }

   public void cancelTagRequest() {
      if(tagRequestId > 0)
         cancelRequest(tagRequestId);
   }

   @Override
   protected void onRequestSuccess(int seqId, JceStruct jceReq, JceStruct jceResp) {
      GetGroupAppsRsp rsp = (GetGroupAppsRsp)jceResp;
      GetGroupAppsReq req = (GetGroupAppsReq)jceReq;
      // Compares the tag in the request struct, not the sequence id, so a late answer for an
      // earlier tag posts nothing.
      if(req.tagId == currentTagId) {
         StringBuilder buffer = new StringBuilder();
         if(rsp != null && rsp.tagList != null)
         for(Iterator iterator = rsp.tagList.iterator(); iterator.hasNext();)
         {
            TagItem item = (TagItem)iterator.next();
            buffer.append((new StringBuilder()).append("tag:").append(item.itemId).append(", ").append(item.itemName).append(";").toString());
         }

         postCallback(new CategoryTagRspCaller(this, seqId, rsp));
      }
   }

   @Override
   protected void onRequestError(int seqId, int errorCode, JceStruct jceReq, JceStruct jceResp) {
      // Errors are posted whatever tag they belong to.
      postCallback(new CategoryTagCaller(this, seqId, errorCode));
   }
}
