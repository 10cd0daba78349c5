/*
 * Finishes collect and cancel-collect requests sent by CollectionManager. Both callbacks take the
 * pending SaveItem for the sequence number out of the manager's shared map under its lock, and
 * show a toast chosen by whether the item was a collect or a cancel. Each then broadcasts the
 * outcome on the app's event dispatcher with the item attached. Success sends event 1101 with the
 * server result code, and failure sends 1102 with a login-validity flag.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.collection.CollectionManager;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.module.callback.CollectionOperationCallback;
import com.tencent.assistant.protocol.jce.CollectionActionResponse;
import com.tencent.assistant.utils.XLog;

public class CollectionOperationListener implements CollectionOperationCallback {
    final CollectionManager manager;

    public CollectionOperationListener(CollectionManager collectionManager) {
        this.manager = collectionManager;
    }

    @Override
    public void onOperationResult(int seq, JceStruct request, JceStruct response) {
        boolean skipToast = true;
        XLog.debug(CollectionManager.getLogTag(), "onOperationSuccess");
        CollectionManager.SaveItem saveItem = null;
        // Lookup and removal happen together under the manager's lock, so each sequence number
        // yields its item once; an unknown sequence gives a null item.
        synchronized (CollectionManager.getLock(this.manager)) {
            saveItem = (CollectionManager.SaveItem) CollectionManager.getPendingItems(this.manager).get(seq);
            CollectionManager.getPendingItems(this.manager).remove(Integer.valueOf(seq));
        }
        CollectionActionResponse collectionActionResponse = (CollectionActionResponse) response;
        // Result code 1 suppresses the toast. Any other code shows one when an item was pending,
        // chosen by whether the item was a cancel.
        if (collectionActionResponse.resultCode != 1) {
            skipToast = false;
        }
        if (!skipToast && saveItem != null) {
            Toast.makeText(AstApp.getInstanceBlocking(), !saveItem.collect ? "\u5df2\u53d6\u6d88\u6536\u85cf" : "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
        }
        // The event is sent even when no pending item was found, in which case obj is null.
        Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
        // collection operation succeeded
        msg.what = 1101;
        msg.obj = saveItem;
        // arg1 carries the raw result code, including 1, so receivers can tell apart the case
        // where the toast was skipped.
        msg.arg1 = collectionActionResponse.resultCode;
        AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
    }

    @Override
    public void onOperationDone(int seq, int errorCode, JceStruct request, JceStruct response) {
        XLog.debug(CollectionManager.getLogTag(), "onOperationFailed");
        CollectionManager.SaveItem saveItem = null;
        synchronized (CollectionManager.getLock(this.manager)) {
            saveItem = (CollectionManager.SaveItem) CollectionManager.getPendingItems(this.manager).get(seq);
            CollectionManager.getPendingItems(this.manager).remove(Integer.valueOf(seq));
        }
        // The failure toast is shown for every error with a pending item before the event is sent.
        if (saveItem != null) {
            Toast.makeText(AstApp.getInstanceBlocking(), !saveItem.collect ? "\u53d6\u6d88\u6536\u85cf\u5931\u8d25" : "\u6536\u85cf\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
        // arg1 below becomes 0 when checkLoginValid accepts the error code and -1 otherwise.
        boolean loginValid = LoginUtils.checkLoginValid(errorCode);
        Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
        // collection operation failed
        msg.what = 1102;
        msg.obj = saveItem;
        msg.arg1 = loginValid ? 0 : -1;
        AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
    }
}
