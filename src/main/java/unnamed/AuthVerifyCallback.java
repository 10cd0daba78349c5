/*
 * Passes upload-verification results to an AuthManagerBase. A successful upload sends the
 * sequence, verify result and rule type to onAuthResultWithCode. A failed upload sends the
 * sequence and verify tag to onAuthResult.
 */
package unnamed;

import com.tencent.assistant.manager.AuthManagerBase;
import com.tencent.assistant.module.callback.UploadVerifyResultCallback;

public class AuthVerifyCallback implements UploadVerifyResultCallback {
	
	final AuthManagerBase base;
	
	public AuthVerifyCallback(AuthManagerBase b) {
		this.base = b;
	}
	
    @Override
    public void onUploadSucceed(final int seq, final int verifyResult, final int ruleType ) {
        this.base.onAuthResultWithCode( seq, verifyResult, ruleType );
    }
    
    @Override
    public void onUploadFailed(final int seq, final int verifyTag ) {
        this.base.onAuthResult( seq, verifyTag );
    }
}
