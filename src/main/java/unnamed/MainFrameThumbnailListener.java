/*
 * Turns loaded shortcut icons into home-screen shortcuts. When a thumbnail request completes with
 * a usable bitmap, each shortcut in the activity's list whose icon URL equals the request URL gets
 * a launch intent. The bitmap is scaled to a 48 dp square, passed to createShortCut and broadcast.
 * Failed requests are ignored.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.protocol.jce.DesktopShortCut;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;
import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;
import com.tencent.assistant.utils.ViewUtils;

public class MainFrameThumbnailListener implements ThumbnailRequestListener {

	final MainFrameActivity activity;
	
	public MainFrameThumbnailListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void thumbnailRequestFailed(ThumbnailRequest.Request request) {
	}

	@Override
	public void thumbnailRequestCompleted(ThumbnailRequest.Request request) {
		Bitmap bitmap = request.bitmap;
		if (bitmap != null && !bitmap.isRecycled()) {
			if (MainFrameActivity.getShortCutList(activity) != null) {
				for (int j = 0; j < MainFrameActivity.getShortCutList(activity).size(); j++) {

					DesktopShortCut sc = (DesktopShortCut) MainFrameActivity.getShortCutList(activity).get(j);
					// A request with a null URL matches nothing. Several shortcuts sharing one
					// icon URL each get their own shortcut from the same bitmap.
					if (request.getUrl() == null || !request.getUrl().equals(sc.getIconUrl())) {
						continue;
					}

					Intent shortCutIntent = new Intent(
							"com.tencent.assistant.SHORTCUT");
					shortCutIntent.setClassName("com.tencent.qqappmarket.hd",
							"com.tencent.assistant.activity.ShortCutActivity");
					shortCutIntent
					    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// A package name takes priority: the intent gets the package and name, plus a
					// channel id when one is set. Only when the package is empty does the action
					// URL go in instead.
					if (!TextUtils.isEmpty(sc.getPackageName())) {
						shortCutIntent.putExtra("pkgName", sc.getPackageName());
						shortCutIntent.putExtra("name", sc.getName());
						if (!TextUtils.isEmpty(sc.getChannelId())) {
							shortCutIntent.putExtra("channelId", sc.getChannelId());
						}


					} 
					else if (!TextUtils.isEmpty(sc.getAction().getUrl())) {
						shortCutIntent.putExtra("url", sc.getAction().getUrl());

					}							
					// extractThumbnail scales and centre-crops the bitmap to the requested size,
					// so a non-square icon loses its edges.
					MainFrameActivity.createShortCut(activity, ThumbnailUtils.extractThumbnail(bitmap, ViewUtils
							.scaleByDpiInt(48f), ViewUtils.scaleByDpiInt(48f)), sc
							.getName(), shortCutIntent);
					// The same intent that launches the shortcut is also sent as a broadcast right
					// after the shortcut is created.
					activity.sendBroadcast(shortCutIntent);
				}
			}
		}
		
	}

}
