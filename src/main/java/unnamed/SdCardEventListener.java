package unnamed;

import com.tencent.assistant.manager.SdCardMonitor;
import com.tencent.assistant.utils.ApkStorageSelectorUtil;

/**
 * Selects the apk storage directory again when an SD card is mounted or removed.
 */
public class SdCardEventListener implements SdCardMonitor.OnSdCardStateChangedListener {

	@Override
	public void onSdCardMounted() {
		ApkStorageSelectorUtil.selectStoragePath();
	}

	@Override
	public void onSdCardRemoved() {
		ApkStorageSelectorUtil.selectStoragePath();
	}
}
