package unnamed;

import com.tencent.assistant.login.LoginProxy;
import com.tencent.qqappmarket.hd.jce.GetUserSwitchStatusReq;
import com.tencent.qqappmarket.hd.jce.Switch;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;

import java.util.ArrayList;

/**
 * Asks the server for the user's privacy switch (type 4); the engine is in query state (2) while
 * the answer is out.
 */
public class PrivacyCheckQueryTask implements Runnable {
    final PrivacyCheckDataEngine engine;

    public PrivacyCheckQueryTask(PrivacyCheckDataEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        PrivacyCheckDataEngine.setState(this.engine, 2);
        GetUserSwitchStatusReq req = new GetUserSwitchStatusReq();
        req.uin = LoginProxy.getInstance().getMobileQUin();
        Switch privacySwitch = new Switch();
        privacySwitch.type = 4;
        req.switchList = new ArrayList<Switch>();
        req.switchList.add(privacySwitch);
        this.engine.sendRequest(req);
    }
}
