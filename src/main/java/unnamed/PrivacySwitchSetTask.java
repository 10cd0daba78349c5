package unnamed;

import com.tencent.qqappmarket.hd.jce.SetUserSwitchStatusReq;
import com.tencent.qqappmarket.hd.jce.Switch;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;

import java.util.ArrayList;

/**
 * Stores the user's privacy switch (type 4) on the server; the engine is in set state (1) while
 * the answer is out.
 */
public class PrivacySwitchSetTask implements Runnable {
    final PrivacyCheckDataEngine engine;
    final boolean switchOn;

    public PrivacySwitchSetTask(PrivacyCheckDataEngine engine, boolean switchOn) {
        this.engine = engine;
        this.switchOn = switchOn;
    }

    @Override
    public void run() {
        PrivacyCheckDataEngine.setState(this.engine, 1);
        SetUserSwitchStatusReq req = new SetUserSwitchStatusReq();
        Switch privacySwitch = new Switch();
        privacySwitch.type = 4;
        privacySwitch.status = this.switchOn;
        ArrayList switchList = new ArrayList();
        switchList.add(privacySwitch);
        req.switchList = switchList;
        this.engine.sendRequest(req);
    }
}
