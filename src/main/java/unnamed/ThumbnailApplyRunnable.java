/*
 * Shows a thumbnail that ThumbnailLoadRunnable posts to the main handler when the view has no
 * invalidater.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.assistant.component.txscrollview.TXImageView;

class ThumbnailApplyRunnable implements Runnable {
	 final String url;
	   final Bitmap bitmap;
	   final ThumbnailLoadRunnable loadRunnable;

	   ThumbnailApplyRunnable(ThumbnailLoadRunnable loadRunnable, String url, Bitmap bitmap) {
	      this.loadRunnable = loadRunnable;
	      this.url = url;
	      this.bitmap = bitmap;
	   }

	   public void run() {
	      // The bitmap is shown only if the URL is non-empty, is still the view's current one, and
	      // the bitmap is usable. Either way, the view is then marked loaded and notified,
	      // possibly with null.
	      if(!TextUtils.isEmpty(this.url) && this.url.equals(this.loadRunnable.imageView.imageUrlString) && this.bitmap != null && !this.bitmap.isRecycled()) {
	         this.loadRunnable.imageView.setImageBitmap(this.bitmap);
	      } else {
	         this.loadRunnable.imageView.setImageResource(this.loadRunnable.imageView.defaultResId);
	      }

	      TXImageView.setBitmapLoaded(this.loadRunnable.imageView, true);
	      TXImageView.notifyLoadFinish(this.loadRunnable.imageView, this.bitmap);
	   }
	}
