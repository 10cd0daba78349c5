/*
 * Writes the given id string to a hidden ".aid" file under the directory that FileUtil reports as
 * its root.
 */
package unnamed;

import com.tencent.assistant.utils.FileUtil;

public final class AidFileWriteTask implements Runnable {

    final String aid;

    public AidFileWriteTask(String aid) {
        this.aid = aid;
    }

    @Override
    public void run() {
        FileUtil.writeToFile(new StringBuilder(String.valueOf(FileUtil.getRootDir())).append("/.aid").toString(), this.aid);
    }
}
