/*
 * Uploads one network speed record. The numeric values are stored as decimal strings, and the
 * network type, start time and remark are passed through unchanged.
 */
package unnamed;

import com.qq.st.NetworkSpeedStatisticItem;
import com.qq.st.STUploader;

public final class NetworkSpeedUploadTask implements Runnable {
    final String networkType;
    final String startTime;
    final long endTime;
    final long downloadSpeed;
    final long uploadSpeed;
    final long sampleCount;
    final String remark;

    public NetworkSpeedUploadTask(String networkType, String startTime, long endTime, long downloadSpeed, long uploadSpeed, long sampleCount, String remark) {
        this.networkType = networkType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.sampleCount = sampleCount;
        this.remark = remark;
    }

    @Override
    public void run() {
        NetworkSpeedStatisticItem networkSpeedStatisticItem = new NetworkSpeedStatisticItem();
        networkSpeedStatisticItem.networkType = this.networkType;
        networkSpeedStatisticItem.startTime = this.startTime;
        networkSpeedStatisticItem.endTime = String.valueOf(this.endTime);
        networkSpeedStatisticItem.downloadSpeed = String.valueOf(this.downloadSpeed);
        networkSpeedStatisticItem.uploadSpeed = String.valueOf(this.uploadSpeed);
        // The sample count is reported only when it is above 10: a count of 11 is sent as "11",
        // while 10 or less leaves the field null.
        if (this.sampleCount > 10) {
            networkSpeedStatisticItem.sampleCount = String.valueOf(this.sampleCount);
        } else {
            networkSpeedStatisticItem.sampleCount = null;
        }
        networkSpeedStatisticItem.remark = this.remark;
        STUploader.getInstance().uploadNetworkSpeedItem(networkSpeedStatisticItem);
    }
}
