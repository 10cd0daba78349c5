/*
 * Numbers three smart-download UI types by ordinal for switch use: self update 1, app update 2,
 * new download 3. Other types stay 0, and constants missing at run time are skipped.
 */
package unnamed;

import com.tencent.assistant.download.SimpleDownloadInfo;

public class WiseUiTypeOrderSwitchMap {
	public static final int[] $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType = new int[SimpleDownloadInfo.UIType.values().length];

	static {
		try {
			$SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType[SimpleDownloadInfo.UIType.WISE_SELF_UPDAET.ordinal()]=1;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType[SimpleDownloadInfo.UIType.WISE_APP_UPDATE.ordinal()]=2;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType[SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD.ordinal()]=3;
		}
		catch(NoSuchFieldError e) {
		}
	}
}
