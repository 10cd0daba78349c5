/*
 * Handles a broadcast that carries a "command" extra. For "cmd_updatedownload" it opens the link
 * in the "relatedurl" extra and starts SDKSupportService.
 */
package com.tencent.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.sdk.SDKSupportService;

/**
 * 该类是用于处理外部sdk的页面跳转（例如下载）
 */
public class SDKRelatedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String rcvCmd = intent.getStringExtra("command");
		// A missing or empty command ends handling, and any command other than cmd_updatedownload
		// is ignored.
		if (TextUtils.isEmpty(rcvCmd)) {
			return;
		}
		
		if (rcvCmd.equals("cmd_updatedownload")) {
			String url = intent.getStringExtra("relatedurl");
			IntentUtils.openLink(context , url);
			// 启动进程
			Intent sdkIntent = new Intent(AstApp.getInstanceBlocking(), SDKSupportService.class);
			AstApp.getInstanceBlocking().startService(sdkIntent);
		}
	}

}
