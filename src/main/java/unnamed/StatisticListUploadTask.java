/*
 * Sends the given list to the uploader as a batch of network flow items.
 */
package unnamed;

import com.qq.st.STUploader;

import java.util.List;

public final class StatisticListUploadTask implements Runnable {
    final List items;

    public StatisticListUploadTask(List list) {
        this.items = list;
    }

    @Override
    public void run() {
        STUploader.getInstance().uploadNetworkFlowItems(this.items);
    }
}
