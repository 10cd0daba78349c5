/*
 * Receives pages of apps for a subject and merges them into one accumulated list. A first page,
 * detected by a version change or an empty request cookie, clears that list; later pages are
 * appended. Each response also updates the cookie, hasNext and lastVersion for the next page.
 * Success and failure are posted to callers along with the first-page flag.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.model.AppGroupInfo;
import com.tencent.assistant.model.AppListSTExtraData;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.protocol.jce.AppGroup;
import com.tencent.assistant.protocol.jce.GetSubjectRequest;
import com.tencent.assistant.protocol.jce.GetSubjectResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.SubjectAppFailCaller;
import unnamed.SubjectAppSuccessCaller;

/**
 * @Description: 用于获取某个专题下的全部应用
 */
public class GetSubjectEngine extends BaseEngine {

    // 最后的成功的cookie，可以用于下次请求
    private byte[] cookie = null;
    // 是否有下一页
    private boolean hasNext = false;
    // 最后的联动版本号
    private long lastVersion = -1;
    // 请求的唯一标示
    private int sequence = -1;
    // 专题id
    private int sourceId = -1;
    // 专题标题
    private String subjectTitle = null;
    // 保存最后请求下来的数据
    private List appList = new ArrayList();
    // 统计对象
    private AppListSTExtraData stExtraData = new AppListSTExtraData();

    @Override
    protected void onRequestSucceeded(int requestId, JceStruct request, JceStruct response) {
        GetSubjectRequest req = (GetSubjectRequest) request;
        GetSubjectResponse rsp = (GetSubjectResponse) response;
        // 首先判断一下情况，保存数据，重新拉取的情况（专题更新、下拉刷新）和加载下一页的情况是不同的
        boolean isFirst = false;
        // Example: lastVersion 3, response version 4 and a non-empty cookie still count as first
        // page, so earlier pages are discarded.
        if (rsp.version != lastVersion || req.cookie == null || req.cookie.length == 0) {
            isFirst = true;
        }
        hasNext = rsp.hasNext == 1 ? true : false;
        // 数据如果为更新的，则add之后是全部数据，如果不是第一页，则add之后只是分页数据
        List<SimpleAppModel> appList = AppRelatedDataProcesser.convertCardItems(rsp.cardList);
        lastVersion = rsp.version;
        // The statistics source id is set to the response version.
        stExtraData.setSourceId(lastVersion);
        cookie = rsp.cookie;
        // Example: a first page of 10 followed by a second page of 10 leaves 20 in the field; a
        // new first page resets it to 10.
        if (isFirst) {
            this.appList.clear();
        }
        this.appList.addAll(appList);

        // When the response has no group, an AppGroupInfo with default values is posted.
        AppGroupInfo appGroupInfo = new AppGroupInfo();
        if (rsp.appGroup != null) {
            AppGroup ag = rsp.appGroup;
            appGroupInfo.setType(ag.type);
            appGroupInfo.setSubTitle(ag.subTitle);
            appGroupInfo.setDesc(ag.desc);
            appGroupInfo.setStyle(ag.style);
            appGroupInfo.setTitle(ag.title);
            appGroupInfo.setCount(ag.count);
            if (ag.actionUrl != null) {
                appGroupInfo.setActionUrl(ag.actionUrl);
            }
        }

        // The caller receives the current page only, not the accumulated list.
        SubjectAppSuccessCaller caller = new SubjectAppSuccessCaller(GetSubjectEngine.this, requestId, isFirst,
                appList, appGroupInfo);
        postToCaller(caller);
    }

    @Override
    protected void onRequestFailed(int seqId, int errorCode, JceStruct request, JceStruct response) {
        // First page is judged from the request cookie alone, and the accumulated list and cookie
        // are left as they were.
        GetSubjectRequest req = (GetSubjectRequest) request;
        boolean isFirst = false;
        if (req.cookie == null || req.cookie.length == 0) {
            isFirst = true;
        }
        SubjectAppFailCaller caller = new SubjectAppFailCaller(GetSubjectEngine.this, seqId, errorCode, isFirst);
        postToCaller(caller);
    }

}
