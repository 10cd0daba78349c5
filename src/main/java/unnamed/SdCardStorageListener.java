/*
 * Selects the APK storage path again through ApkStorageSelectorUtil whenever the SD card monitor
 * reports the card mounted or removed; both events lead to the same selection.
 */
package unnamed;

import com.tencent.assistant.manager.SdCardMonitor;
import com.tencent.assistant.utils.ApkStorageSelectorUtil;

public final class SdCardStorageListener implements SdCardMonitor.OnSdCardStateChangedListener {

    @Override
    public void onSdCardMounted() {
        ApkStorageSelectorUtil.selectStoragePath();
    }

    @Override
    public void onSdCardRemoved() {
        ApkStorageSelectorUtil.selectStoragePath();
    }
}
