/*
 * Uploads one business statistic record. The seven strings from the constructor are combined with
 * two values read from Global when the task runs, plus a fixed extra4 of "2", and the result goes
 * to the shared uploader.
 */
package unnamed;

import com.qq.st.BuissnesStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.Global;

public final class BusinessStatUploadTask implements Runnable {
    /**
     * The values are captured when the task is created, so a later upload reports them exactly as
     * they were at that moment.
     */
    final String businessId;
    final String businessName;
    final String businessType;
    final String businessCode;
    final String appVersion;
    final String userId2;
    final String channel;

    public BusinessStatUploadTask(String businessId, String businessName, String businessType, String businessCode, String appVersion, String userId2, String channel) {
        this.businessId = businessId;
        this.businessName = businessName;
        this.businessType = businessType;
        this.businessCode = businessCode;
        this.appVersion = appVersion;
        this.userId2 = userId2;
        this.channel = channel;
    }

    @Override
    public void run() {
        BuissnesStatisticItem item = new BuissnesStatisticItem();
        // These two fields are filled at run time from Global, not from the constructor, so they
        // reflect the state when the task runs.
        item.channelId = Global.getAppVersionBuild();
        item.userId = Global.getChannelId();
        item.businessId = this.businessId;
        item.businessName = this.businessName;
        item.businessType = this.businessType;
        item.businessCode = this.businessCode;
        item.appVersion = this.appVersion;
        item.userId2 = this.userId2;
        item.channel = this.channel;
        item.extra4 = "2";
        STUploader.getInstance().uploadBusinessItem(item);
    }
}
