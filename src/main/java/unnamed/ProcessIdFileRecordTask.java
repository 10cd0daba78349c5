/*
 * Writes the current process id from Global to the ".pid" file in the app's internal files
 * directory, the same path the other pid writers use.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.utils.FileUtil;

public final class ProcessIdFileRecordTask implements Runnable {

    @Override
    public void run() {
        FileUtil.writeToFile(new StringBuilder(String.valueOf(AstApp.getInstanceBlocking().getFilesDir().getAbsolutePath())).append("/.pid").toString(), Global.getPid());
    }
}
