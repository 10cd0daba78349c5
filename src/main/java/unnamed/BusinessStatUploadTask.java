package unnamed;

import com.qq.st.BuissnesStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.Global;

/**
 * Uploads a business statistics item. Strings are captured at construction, Global values at run
 * time.
 */
public final class BusinessStatUploadTask implements Runnable {
    final String businessId;
    final String businessName;
    final String businessType;
    final String businessCode;
    final String appVersion;
    final String userId2;
    final String channel;

    public BusinessStatUploadTask(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.businessId = str;
        this.businessName = str2;
        this.businessType = str3;
        this.businessCode = str4;
        this.appVersion = str5;
        this.userId2 = str6;
        this.channel = str7;
    }

    @Override
    public void run() {
        BuissnesStatisticItem buissnesStatisticItem = new BuissnesStatisticItem();
        // Global values are read when the task runs, not when it is created.
        buissnesStatisticItem.channelId = Global.getAppVersionBuild();
        buissnesStatisticItem.userId = Global.getChannelId();
        buissnesStatisticItem.businessId = this.businessId;
        buissnesStatisticItem.businessName = this.businessName;
        buissnesStatisticItem.businessType = this.businessType;
        buissnesStatisticItem.businessCode = this.businessCode;
        buissnesStatisticItem.appVersion = this.appVersion;
        buissnesStatisticItem.userId2 = this.userId2;
        buissnesStatisticItem.channel = this.channel;
        // extra4 is always "2" for items built by this task.
        buissnesStatisticItem.extra4 = "2";
        STUploader.getInstance().uploadBusinessItem(buissnesStatisticItem);
    }
}
