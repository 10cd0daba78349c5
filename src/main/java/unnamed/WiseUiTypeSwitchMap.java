/*
 * Numbers the same three UI types as WiseUiTypeOrderSwitchMap but as app update 1, new download 2,
 * self update 3, so a case number from one table means a different type in the other.
 */
package unnamed;

import com.tencent.assistant.download.SimpleDownloadInfo;

public class WiseUiTypeSwitchMap {
	public static final int[] $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType = new int[SimpleDownloadInfo.UIType.values().length];

	static {
		try {
			$SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType[SimpleDownloadInfo.UIType.WISE_APP_UPDATE.ordinal()]=1;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType[SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD.ordinal()]=2;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$UIType[SimpleDownloadInfo.UIType.WISE_SELF_UPDAET.ordinal()]=3;
		}
		catch(NoSuchFieldError e) {
		}
	}
}
