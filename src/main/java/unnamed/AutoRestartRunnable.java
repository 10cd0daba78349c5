/*
 * Flips the auto-restart state of one package from a list switch. It marks the package selected
 * and optionally pauses, then branches on root access. With root, it switches the state through
 * the adapter's state controller, clears the mark, notifies the adapter and posts a refresh 200 ms
 * later. Without root, it posts a toggle on the switch button 500 ms later.
 */
package unnamed;

import com.tordabex.accelerate.adpter.AutoRestartAdapter;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.AutorunAppManager;
import com.tordabex.accelerate.support.view.SwitchButton;
import com.tencent.assistant.utils.XLog;

public class AutoRestartRunnable implements Runnable
{
    MAPackageInfo packageInfo;
    boolean waitBeforeCheck;
    SwitchButton switchButton;
    AutoRestartAdapter adapter;

    public AutoRestartRunnable(MAPackageInfo packageInfo, boolean waitBeforeCheck, SwitchButton switchButton,
            AutoRestartAdapter adapter)
    {
        this.packageInfo = packageInfo;
        this.waitBeforeCheck = waitBeforeCheck;
        this.switchButton = switchButton;
        this.adapter = adapter;
    }
    
    @Override
    public void run()
    {
        packageInfo.selected = true;
        // The sleep blocks whatever thread runs this runnable. An interrupt or other exception is
        // only logged, and the root check still goes on.
        if (waitBeforeCheck)
        {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
                XLog.debug("miles", "Thread sleep exception.");
            }
        }
        if (AutorunAppManager.getInstance().isRootReallyAvailable()) {
            XLog.debug("miles", "AutoRestartAdapter >> isRootRealyAvaliable = true");
            if (AutoRestartAdapter.getStateController(adapter) != null && packageInfo != null) {
            	AutoRestartAdapter.getStateController(adapter).switchState(packageInfo);
                packageInfo.selected = false;
                AutoRestartAdapter.onStateSwitched(adapter);
                AutoRestartAdapter.getHandler(adapter).postDelayed(new SwitchRefreshRunnable(this), 200);
            }
        } else {
            XLog.debug("miles", "AutoRestartAdapter >> isRootRealyAvaliable = false");
            // The toggle goes on the switch button's own view queue, while the refresh above goes
            // through the adapter's handler; both are handed this runnable.
            switchButton.postDelayed(new SwitchToggleRunnable(this), 500);
        }
    }
    
}
