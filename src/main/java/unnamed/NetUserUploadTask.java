/*
 * Sends a network user record holding the user name, logged as "hd_netuser". This happens only
 * when the process id returned by Global is not empty.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.qq.st.NetUserStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.Global;

public final class NetUserUploadTask implements Runnable {

    final String userName;

    public NetUserUploadTask(String userName) {
        this.userName = userName;
    }

    @Override
    public void run() {
        if (Global.getPidForUse().length() != 0) {
            NetUserStatisticItem netUserStatisticItem = new NetUserStatisticItem();
            netUserStatisticItem.userName = this.userName;
            STUploader.getInstance().submitLog(AstApp.getInstanceBlocking(), "hd_netuser", netUserStatisticItem.buildReport());
        }
    }
}
