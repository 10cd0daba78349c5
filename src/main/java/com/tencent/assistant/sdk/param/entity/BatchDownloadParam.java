/*
 * Carries one app's identifiers, account fields and operation fields between Android components as
 * a Parcelable. writeToParcel writes the twelve strings in a fixed order, and CREATOR reads them
 * back in that same order into a fresh instance. Parcel stores no field names, so the two
 * sequences must stay in lockstep; reordering either one shifts every later value into the wrong
 * field.
 */
package com.tencent.assistant.sdk.param.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of an SDK batch request, handed on in the "sdk_update_app_list" extra of a one-key
 * update; versionCode is the installed version.
 */
public class BatchDownloadParam implements Parcelable {

    public String appId;
    public String taskId;
    public String versionCode;
    public String packageName;
    public String url;
    public String source;
    public String accountId;
    public String accountType;
    public String actionFlag;
    public String checkType;
    public String operation;
    public String extraInfo;

    /**
     * Rebuilds an instance from a Parcel by position. A null string written by writeToParcel reads
     * back as null, so unset fields survive the round trip.
     */
    public static final Parcelable.Creator<BatchDownloadParam> CREATOR = new Parcelable.Creator<BatchDownloadParam>() {
        @Override
        public BatchDownloadParam createFromParcel(Parcel in) {
            BatchDownloadParam param = new BatchDownloadParam();
            param.appId = in.readString();
            param.taskId = in.readString();
            param.versionCode = in.readString();
            param.packageName = in.readString();
            param.url = in.readString();
            param.source = in.readString();
            param.accountId = in.readString();
            param.accountType = in.readString();
            param.actionFlag = in.readString();
            param.checkType = in.readString();
            param.operation = in.readString();
            param.extraInfo = in.readString();
            return param;
        }

        @Override
        public BatchDownloadParam[] newArray(int size) {
            return new BatchDownloadParam[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order defines the parcel layout: appId goes first and extraInfo twelfth, matching
        // createFromParcel.
        out.writeString(this.appId);
        out.writeString(this.taskId);
        out.writeString(this.versionCode);
        out.writeString(this.packageName);
        out.writeString(this.url);
        out.writeString(this.source);
        out.writeString(this.accountId);
        out.writeString(this.accountType);
        out.writeString(this.actionFlag);
        out.writeString(this.checkType);
        out.writeString(this.operation);
        out.writeString(this.extraInfo);
    }
}
