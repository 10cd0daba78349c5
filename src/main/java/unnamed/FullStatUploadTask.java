/*
 * Captures fifteen strings when built, and on run copies them into one BuissnesStatisticItem and
 * hands it to the STUploader singleton. The capture and the upload are separate, so the task can
 * be posted to another thread. The slots do not mirror the field names: actionId fills businessId,
 * slotId fills businessName, localIp fills businessType, remoteIp fills businessCode, loginType
 * fills userId2, scene fills channel and sourceSceneSlotId fills appVersion.
 */
package unnamed;

import com.qq.st.BuissnesStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.Global;

/**
 * Same as DetailedStatUploadTask with an app list: the list goes in the remark, and imei and imsi
 * share the fifth extra field as "imei,imsi".
 */
public final class FullStatUploadTask implements Runnable {
    final String actionId;
    final String slotId;
    final String localIp;
    final String loginType;
    final String scene;
    final String remoteIp;
    final String status;
    final String sourceSceneSlotId;
    final String ext1;
    final String ext2;
    final String ext3;
    final String ext4;
    final String imei;
    final String imsi;
    final String appList;

    /**
     * All fifteen parameters are positional Strings, so swapped arguments still compile and land
     * in the wrong item slot.
     */
    public FullStatUploadTask(String actionId, String slotId, String localIp, String loginType, String scene, String remoteIp,
            String status, String sourceSceneSlotId, String ext1, String ext2, String ext3, String ext4, String imei, String imsi,
            String appList) {
        this.actionId = actionId;
        this.slotId = slotId;
        this.localIp = localIp;
        this.loginType = loginType;
        this.scene = scene;
        this.remoteIp = remoteIp;
        this.status = status;
        this.sourceSceneSlotId = sourceSceneSlotId;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
        this.ext4 = ext4;
        this.imei = imei;
        this.imsi = imsi;
        this.appList = appList;
    }

    @Override
    public void run() {
        BuissnesStatisticItem item = new BuissnesStatisticItem();
        // These two slots come from Global at run time, not from the constructor.
        item.channelId = Global.getAppVersionBuild();
        item.userId = Global.getChannelId();
        item.businessId = this.actionId;
        item.businessName = this.slotId;
        item.businessType = this.localIp;
        item.businessCode = this.remoteIp;
        item.userId2 = this.loginType;
        item.channel = this.scene;
        item.appVersion = this.sourceSceneSlotId;
        item.status = this.status;
        item.extra1 = this.ext1;
        item.extra2 = this.ext2;
        item.extra3 = this.ext3;
        item.extra4 = this.ext4;
        // imei "a" with imsi null gives "a"; with imsi "b" it gives "a,b". A null imei with imsi
        // "b" becomes "null,b" through string concatenation.
        item.extra5 = this.imsi == null ? this.imei : this.imei + "," + this.imsi;
        item.remark = this.appList;
        STUploader.getInstance().uploadBusinessItem(item);
    }
}
