/*
 * Fetches the thumbnail for a view's current URL from ThumbnailManager and hands it back by one of
 * two paths. With an invalidater, a usable bitmap is cached on the view and a what-0 message
 * carrying URL and TYPE is dispatched to the view's invalidate handler. Without one, a
 * ThumbnailApplyRunnable is posted to the main handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.assistant.utils.HandlerUtils;

import java.util.HashMap;

public class ThumbnailLoadRunnable implements Runnable {
	 final TXImageView imageView;

	   public ThumbnailLoadRunnable(TXImageView imageView) {
	      this.imageView = imageView;
	   }

	   public void run() {
	      try {
	         // Snapshots the URL, with a null or empty URL becoming empty. Comparing the snapshot
	         // with the field afterwards drops the result if the view's URL changed during the
	         // fetch.
	         String url = new String(TextUtils.isEmpty(this.imageView.imageUrlString)?"":this.imageView.imageUrlString);
	         Bitmap bitmap = ThumbnailManager.getInstance().getThumbnail(url, this.imageView.imageType.getThumbnailRequestType(), TXImageView.getSelfView(this.imageView));
	         if(TXImageView.getInvalidater(this.imageView) != null) {
	            if(!TextUtils.isEmpty(url) && url.equals(this.imageView.imageUrlString)) {
	               if(bitmap != null && !bitmap.isRecycled()) {
	                  TXImageView.setBitmap(this.imageView, bitmap);
	               }

	               ViewInvalidateMessage message = new ViewInvalidateMessage(0);
	               HashMap params = new HashMap();
	               params.put("URL", url);
	               params.put("TYPE", this.imageView.imageType.getThumbnailRequestType());
	               message.params = params;
	               message.target = TXImageView.getInvalidateHandler(this.imageView);
	               TXImageView.getInvalidater(this.imageView).dispatchMessage(message);
	            }
	         } else {
	            HandlerUtils.getMainHandler().post(new ThumbnailApplyRunnable(this, url, bitmap));
	         }

	      } catch (Throwable e) {
	         e.printStackTrace();
	      }
	   }
	}
