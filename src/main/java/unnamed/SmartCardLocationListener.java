/*
 * Stores the location engine's built data as the smart card engine's last location when the
 * location result is nonzero. A result of 0 leaves the stored location unchanged.
 */
package unnamed;

import com.tencent.assistant.lbs.LBSNotification;
import com.tencent.assistant.module.SmartCardEngine;

public class SmartCardLocationListener implements LBSNotification {
    final SmartCardEngine engine;

    public SmartCardLocationListener(SmartCardEngine smartCardEngine) {
        this.engine = smartCardEngine;
    }

    @Override
    public void onResult(int i) {
        if (i != 0) {
            SmartCardEngine.setLastLocation(this.engine, SmartCardEngine.getLbsEngine(this.engine).buildData());
        }
    }
}
