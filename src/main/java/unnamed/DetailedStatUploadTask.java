/*
 * Holds fourteen strings from a detailed report and, when run, builds one BuissnesStatisticItem
 * from them plus two Global lookups, then passes it to the STUploader singleton.
 */
package unnamed;

import com.qq.st.BuissnesStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.Global;

/**
 * Uploads a detailed business statistics item: the fourteen report values fill the item's fields
 * in their order. Strings are captured at construction, Global values at run time.
 */
public final class DetailedStatUploadTask implements Runnable {
    final String actionId;
    final String slotId;
    final String localIp;
    final String remoteIp;
    final String loginType;
    final String scene;
    final String status;
    final String sourceSceneSlotId;
    final String ext1;
    final String ext2;
    final String imei;
    final String ext3;
    final String ext4;
    final String imsi;

    public DetailedStatUploadTask(String actionId, String slotId, String localIp, String remoteIp, String loginType, String scene,
            String status, String sourceSceneSlotId, String ext1, String ext2, String imei, String ext3, String ext4, String imsi) {
        this.actionId = actionId;
        this.slotId = slotId;
        this.localIp = localIp;
        this.remoteIp = remoteIp;
        this.loginType = loginType;
        this.scene = scene;
        this.status = status;
        this.sourceSceneSlotId = sourceSceneSlotId;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.imei = imei;
        this.ext3 = ext3;
        this.ext4 = ext4;
        this.imsi = imsi;
    }

    @Override
    public void run() {
        BuissnesStatisticItem item = new BuissnesStatisticItem();
        // channelId is filled from Global.getAppVersionBuild() and userId from
        // Global.getChannelId(); neither comes from the constructor arguments.
        item.channelId = Global.getAppVersionBuild();
        item.userId = Global.getChannelId();
        item.businessId = this.actionId;
        item.businessName = this.slotId;
        item.businessType = this.localIp;
        item.businessCode = this.remoteIp;
        item.userId2 = this.loginType;
        item.channel = this.scene;
        // sourceSceneSlotId goes to appVersion and is set just before status, while the
        // constructor takes status first.
        item.appVersion = this.sourceSceneSlotId;
        item.status = this.status;
        item.extra1 = this.ext1;
        item.extra2 = this.ext2;
        item.extra3 = this.ext3;
        item.extra4 = this.ext4;
        // imei, the eleventh constructor argument, goes to extra5 after the four extras, and imsi,
        // the last argument, goes to remark.
        item.extra5 = this.imei;
        item.remark = this.imsi;
        // The upload call is the only use of the item, and this task keeps no reference to it
        // afterwards.
        STUploader.getInstance().uploadBusinessItem(item);
    }
}
