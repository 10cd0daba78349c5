// Stand-in for the outside app-market SDK's channel (com.tencent.tmassistantsdk.channel): the
// items apps using the SDK leave for the market. The SDK's shared store is not part of this
// build, so the channel keeps its items in this process.
package com.tencent.tmassistantsdk.channel;

import java.util.ArrayList;

public class TMAssistantSDKChannel {

    private static final ArrayList<TMAssistantSDKChannelDataItem> ITEMS =
            new ArrayList<TMAssistantSDKChannelDataItem>();

    /** A copy of the items in the order they came; empty when there are none. */
    public ArrayList getChannelDataItemList() {
        synchronized (ITEMS) {
            return new ArrayList<TMAssistantSDKChannelDataItem>(ITEMS);
        }
    }

    /** Removes the item with this identity; false when there is none. */
    public boolean delDataItem(long dbIdentity) {
        synchronized (ITEMS) {
            for (int i = 0; i < ITEMS.size(); i++) {
                if (ITEMS.get(i).mDBIdentity == dbIdentity) {
                    ITEMS.remove(i);
                    return true;
                }
            }
            return false;
        }
    }
}
