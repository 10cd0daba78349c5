/*
 * Opens PopMainFrameworkActivity from the current activity with the extra "action" set to 4. When
 * no activity is current, it does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.PopMainFrameworkActivity;

public final class OpenMainFrameworkRunnable implements Runnable 
{
	@Override
	public void run() {
		Context context = AstApp.getCurrentActivity();
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(AstApp.getCurrentActivity(), PopMainFrameworkActivity.class);
			intent.putExtra("action", 4);
			context.startActivity(intent);
		}
	}
}
