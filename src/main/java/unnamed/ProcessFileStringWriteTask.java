/*
 * Writes the given string to a hidden ".pid" file in the app's internal files directory.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.utils.FileUtil;

public final class ProcessFileStringWriteTask implements Runnable {

    final String content;

    public ProcessFileStringWriteTask(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        FileUtil.writeToFile(new StringBuilder(String.valueOf(AstApp.getInstanceBlocking().getFilesDir().getAbsolutePath())).append("/.pid").toString(), this.content);
    }
}
