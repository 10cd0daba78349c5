/*
 * Reports device and process memory figures at most once per day for each report key.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.qq.st.MemoryStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.Global;
import com.tencent.assistant.utils.MemStatisticUtil;
import com.tencent.assistant.utils.XLog;

public final class MemoryStatUploadTask implements Runnable {
    final String name;
    final int type;
    final String reportKey;

    public MemoryStatUploadTask(String name, int type, String reportKey) {
        this.name = name;
        this.type = type;
        this.reportKey = reportKey;
    }

    @Override
    public void run() {
        // Taking the lock on the MemStatisticUtil class makes concurrent runs of this task finish
        // one at a time.
        synchronized (MemStatisticUtil.class) {
            // An empty process id string means nothing is collected or sent.
            if (Global.getPidForUse().length() != 0) {
                MemoryStatisticItem memoryStatisticItem = new MemoryStatisticItem();
                try {
                    memoryStatisticItem.processName = this.name;
                    memoryStatisticItem.flag = String.valueOf(this.type);
                    memoryStatisticItem.totalMemory = MemStatisticUtil.getTotalMemory();
                    memoryStatisticItem.availableMemory = MemStatisticUtil.getAvailMemory();
                    memoryStatisticItem.lowMemoryThreshold = MemStatisticUtil.getLowMemoryThreshold();
                    memoryStatisticItem.vmSize = MemStatisticUtil.getMaxMemory();
                    memoryStatisticItem.heapSize = MemStatisticUtil.getDalvikPss();
                    memoryStatisticItem.nativeHeapSize = MemStatisticUtil.getNativePss();
                    memoryStatisticItem.thumbnailCacheSize = MemStatisticUtil.getThumbnailCacheSize();
                    // The daily check uses the key from the constructor, so different keys are
                    // reported separately.
                    if (!MemStatisticUtil.isReportedToday(this.reportKey)) {
                        // The submit call returns a status code to this thread. The report string
                        // is built again for the log line that follows.
                        int responseCode = STUploader.getInstance().submitLogWithResult(AstApp.getInstanceBlocking(), "hd_mem_stat", memoryStatisticItem.buildReport());
                        XLog.debug("memory", "statisticMemInfo item = " + memoryStatisticItem.buildReport() + " reponseCode = " + responseCode);
                        // The time is saved only on a 200 response, so after any other code the
                        // next run will try to send the same report again.
                        if (responseCode == 200) {
                            MemStatisticUtil.putLongPref(AstApp.getInstanceBlocking(), this.reportKey, System.currentTimeMillis());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
