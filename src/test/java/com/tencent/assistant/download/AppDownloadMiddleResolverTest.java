/*
 * Saves, through DownloadProxy, a completed download task whose URL points at a local file with
 * content other than its apkMd5 names. It then expects AppDownloadMiddleResolver.runGuarded to
 * return false for that task.
 */
package com.tencent.assistant.download;

import static org.junit.Assert.assertFalse;

import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished download is checked against the MD5 the server gave for the APK. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadMiddleResolverTest {

    @Test
    public void downloadWhoseContentDiffersFromItsMd5IsNotValid() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notepad.apk");
        // The file holds "other bytes", whose MD5 is not that of "a", so the checksum cannot
        // match.
        Files.write(apk.toPath(), "other bytes".getBytes("UTF-8"));
        SimpleAppModel model = new SimpleAppModel();
        model.packageName = "org.sample.notepad";
        model.versionCode = 3;
        model.apkMd5 = "0cc175b9c0f1b6a831c399e269772661"; // the MD5 of "a"
        DownloadInfo task = DownloadInfo.createFromModel(model, null, SimpleDownloadInfo.UIType.NORMAL);
        // The response URL is set to a local path, which stands where the downloaded file would
        // be.
        task.response.setUrl(apk.getPath());
        task.downloadState = SimpleDownloadInfo.DownloadState.COMPLETE;
        DownloadProxy.getInstance().saveTask(task);
        assertFalse(AppDownloadMiddleResolver.runGuarded(task.appName));
    }
}
