/*
 * Handles a click on the action bar's left menu by forwarding it to the bar's registered left-menu
 * listener. In a dev build with debug mode on, the same click also steps a test version-code
 * offset, saves it in Settings and shows it in a toast.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.component.TXActionBar;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.utils.ToastUtil;
import com.tencent.assistant.utils.ViewUtils;

public class ActionBarMenuClickListener implements View.OnClickListener {
	final TXActionBar actionBar;
	
	public ActionBarMenuClickListener(TXActionBar txActionBar) {
		actionBar = txActionBar;
	}

	@Override
	public void onClick(View v) {
        // The listener is fetched again for the call, and this check keeps a bar with no listener
        // from throwing.
        if(TXActionBar.getLeftMenuListener(actionBar) != null) {
    		TXActionBar.getLeftMenuListener(actionBar).leftMenuClick();
    	}
        
        // 测试开发用功能，方便快速测试版本号升级流程
        if(Global.isDevStatus() && ViewUtils.checkDebugMode()) {
            AppUpdateEngine.testVersionCodeOffset ++;
            // The offset cycles through 0 to 10: an increment from 10 gives 11, which is reset to
            // 0.
            if(AppUpdateEngine.testVersionCodeOffset > 10) {
                AppUpdateEngine.testVersionCodeOffset = 0;
            }
            // The offset is saved as an Integer under this key.
            Settings.getInstance().putValue("key_test_appupdate_versioncode", 
                    Integer.valueOf(AppUpdateEngine.testVersionCodeOffset));
            
            ToastUtil.showToast("AppUpdateEngine.DevPlusVersion changed to "+ AppUpdateEngine.testVersionCodeOffset);
        }
	}
}
