/*
 * Opens the app detail screen for the item's app, reporting a statistics event first. In the
 * report, path1 and path2 also fill the first two fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.CloudCardItem;
import com.tencent.assistant.utils.ViewUtils;

public class CloudCardItemDetailClickListener implements View.OnClickListener {

	CloudCardItem item;

	public CloudCardItemDetailClickListener(CloudCardItem cloudCardItem) {
		this.item = cloudCardItem;
	}

	@Override
	public void onClick(View v) {
		// Rapid clicks are dropped with no report and no navigation.
		if (!ViewUtils.isRapidClick()) {
			// This report sits outside the try block, so an exception here is not caught by it and
			// the screen is not opened.
			StatisticManager.reportDetailed(item.path1, item.path2, null, null, item.app.packageName, null, "3", item.path1, item.path2, item.path3, null, null, "1");
			try {
				Intent intent = new Intent(CloudCardItem.getItemContext(item), AppDetailActivity.class);

				if (CloudCardItem.getItemContext(item) instanceof BaseActivity) {
					intent.putExtra("preActivityTagName", ((BaseActivity) CloudCardItem.getItemContext(item)).getDefaultTagId());
				}

				intent.putExtra("com.tencent.assistant.PACKAGE_NAME", item.app.packageName);
				// The path extras are sent only when path1 is non-null; otherwise none of the
				// three is added.
				if (item.path1 != null) {
					intent.putExtra("path1", item.path1);
					intent.putExtra("path2", item.path2);
					intent.putExtra("path3", item.path3);
				}
				CloudCardItem.getItemContext(item).startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
