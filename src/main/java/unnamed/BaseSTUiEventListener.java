package unnamed;

import android.os.Message;

import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.st.BaseSTManager;

public class BaseSTUiEventListener implements UIEventListener {

    final BaseSTManager manager;

    public BaseSTUiEventListener(BaseSTManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleUIEvent(Message msg) {

        switch (msg.what) {
            case 1033: {
                // flushAll runs before flushIfDue on each 1033 event.
                manager.flushAll();
                manager.flushIfDue();
                break;
            }
            default:
                break;
        }
    }
}
