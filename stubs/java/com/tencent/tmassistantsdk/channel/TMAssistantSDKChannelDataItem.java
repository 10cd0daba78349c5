// Stand-in for the outside app-market SDK's channel (com.tencent.tmassistantsdk.channel): one
// item an app using the SDK left for the market: an action valid between two times, or a package
// of IPC data.
package com.tencent.tmassistantsdk.channel;

public class TMAssistantSDKChannelDataItem {

    /** The item's key in its channel. */
    public long mDBIdentity;
    public int mDataItemType;
    public int mDataItemVersion;
    public String mDataItemAction;
    public byte[] mIPCData;
    public long mDataItemStartTime;
    public long mDataItemEndTime;
}
