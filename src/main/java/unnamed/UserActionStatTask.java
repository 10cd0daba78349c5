package unnamed;

import com.tencent.assistant.protocol.jce.StatUserAction;
import com.tencent.assistant.st.BusinessSTManager;

import java.util.Map;

public class UserActionStatTask implements Runnable {

    final BusinessSTManager manager;
    final int type;
    final int subType;
    final String name;
    final int value;
    final byte flag;
    final Map params;

    public UserActionStatTask(BusinessSTManager manager, int type, int subType, String name,
                              int value, byte flag, Map params) {
        this.manager = manager;
        this.type = type;
        this.subType = subType;
        this.name = name;
        this.value = value;
        this.flag = flag;
        this.params = params;
    }

    @Override
    public void run() {
        // A list already holding ten or more actions is flushed before this one is appended; with
        // nine pending, the new action makes ten and no flush happens yet.
        if (BusinessSTManager.getActions(manager).size() > 9) {
            BusinessSTManager.flushManager(manager);
        }

        StatUserAction action = manager.buildAction(type, subType, name, value, flag, params, null);
        BusinessSTManager.getActions(manager).add(action);
    }
}
