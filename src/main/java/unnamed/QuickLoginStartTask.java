/*
 * Runnable that launches an external app's quick-login agent activity. It makes a new RSA key
 * pair, stores the private and public keys on the dialog, and sends the public key with fixed app
 * parameters in a Bundle. It starts the intent for a result with request code 256 from the
 * dialog's owner activity. Any exception is printed and swallowed.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.qq.AppService.AstApp;
import com.tencent.assistant.login.activity.QQuickLoginDialog;

import oicq.wlogin_sdk.tools.RSACrypt;

public class QuickLoginStartTask implements Runnable {
    final QQuickLoginDialog dialog;

    public QuickLoginStartTask(QQuickLoginDialog qQuickLoginDialog) {
        this.dialog = qQuickLoginDialog;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent();
            // The component is explicit, so only that one activity is targeted; if it doesn't
            // exist, startActivityForResult throws ActivityNotFoundException, which the catch
            // below absorbs.
            intent.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
            QQuickLoginDialog.setRsaCrypt(this.dialog, new RSACrypt(AstApp.getInstanceBlocking()));
            // The keys must be generated before the private and public keys are read just below.
            QQuickLoginDialog.getRsaCrypt(this.dialog).GenRSAKey();
            QQuickLoginDialog.setCryptKey(this.dialog, QQuickLoginDialog.getRsaCrypt(this.dialog).get_priv_key());
            QQuickLoginDialog.setCryptBuf(this.dialog, QQuickLoginDialog.getRsaCrypt(this.dialog).get_pub_key());
            Bundle params = new Bundle();
            params.putLong("dstSsoVer", 1);
            params.putLong("dstAppid", 710020706);
            params.putLong("subDstAppid", 1);
            // dstAppVer is sent as the bytes of a string, not as a number.
            params.putByteArray("dstAppVer", new String("1").getBytes());
            params.putByteArray("publickey", QQuickLoginDialog.getCryptBuf(this.dialog));
            intent.putExtra("key_params", params);
            intent.putExtra("key_action", "action_quick_login");
            // The result comes back to the owner activity under request code 256, not to this
            // task.
            this.dialog.getOwnerActivity().startActivityForResult(intent, 256);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
