/*
 * After a 15-second delay, checks the stored warning state and, if warnings are on, records a
 * system or external storage warning, sets AstApp.ready and sends message 101 to the layout's UI
 * handler.
 */
package unnamed;

import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.component.PopLefItemLayout;
import com.tencent.qqappmarket.hd.data.HDSetting;

public class StorageWarnTask implements Runnable{
	final PopLefItemLayout layout;
	
	
	public StorageWarnTask(PopLefItemLayout layout) {
		super();
		this.layout = layout;
	}


	@Override
	public void run() {
		try {
			// The sleep blocks the running thread for the full delay; an interruption is printed
			// and the check then runs early.
			Thread.sleep(15000);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if(HDSetting.installWarningOn){ 
			int lvl = HDSetting.getWarningState();
			if(Global.isDevStatus())
				Log.w("hd.dev", "getWarningLevel "+lvl);
			// An odd level takes the system branch; otherwise bit 2 selects the external one.
			// Level 3 gives system, level 2 gives external and level 0 gives neither.
			if(lvl%2 >= 1){ 
				if(Global.isDevStatus())
					Log.w("hd.dev", "SYSTEM_STORAGE_INSUFFICIENT ");
				HDSetting.recordSystemWarning();
				AstApp.ready = true;
				PopLefItemLayout.getUiHandler(layout).sendEmptyMessage(101);
				if(HDSetting.warningLevel%2 > 0)
					if(Global.isDevStatus())
						Log.w("hd.dev", "startDownload  before system-warning toast");
			}else if((lvl & 2) > 0){ 
				HDSetting.recordExternalWarning();
				AstApp.ready = true;
				PopLefItemLayout.getUiHandler(layout).sendEmptyMessage(101);
				if(HDSetting.warningLevel%4>=2)
					if(Global.isDevStatus())
						Log.w("hd.dev", "startDownload  before sdcard-warning toast");
			}
		}
	}
}
