package unnamed;

import com.tencent.assistant.protocol.jce.StatUserAction;
import com.tencent.assistant.st.BusinessSTManager;

import java.util.Map;

public class UserActionBytesStatTask implements Runnable {

    final BusinessSTManager manager;
    final int type;
    final int subType;
    final String name;
    final int value;
    final byte flag;
    final Map params;
    final byte[] data;

    public UserActionBytesStatTask(BusinessSTManager manager, int type, int subType, String name,
                                   int value, byte flag, Map params, byte[] data) {
        this.manager = manager;
        this.type = type;
        this.subType = subType;
        this.name = name;
        this.value = value;
        this.flag = flag;
        this.params = params;
        this.data = data;
    }

    @Override
    public void run() {
        // With more than nine actions pending, the manager is flushed first. For example, ten
        // pending actions trigger a flush before the eleventh is built and added.
        if (BusinessSTManager.getActions(manager).size() > 9) {
            BusinessSTManager.flushManager(manager);
        }

        StatUserAction action = manager.buildAction(type, subType, name, value, flag, params, data);
        BusinessSTManager.getActions(manager).add(action);
    }
}
