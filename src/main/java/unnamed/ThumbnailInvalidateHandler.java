/*
 * Applies invalidate messages to one TXImageView, reading the URL and TYPE entries of the
 * message's params map. A message with what 1 restarts loading when its URL is still the view's
 * current one. Any other what, such as the 0 sent by ThumbnailLoadRunnable and
 * ThumbnailRequestHandler, shows the bitmap cached on the view when both type and URL match.
 */
package unnamed;

import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.component.txscrollview.TXImageView;

import java.util.HashMap;

public class ThumbnailInvalidateHandler extends ViewInvalidateMessageHandler {
	 final TXImageView imageView;

	   public ThumbnailInvalidateHandler(TXImageView imageView) {
	      this.imageView = imageView;
	   }

	   public void handleMessage(ViewInvalidateMessage message) {
	      if(message != null) {
	         Object params;
	         if(message.params != null) {
	            params = (HashMap)message.params;
	         } else {
	            params = null;
	         }

	         // Messages without params are ignored.
	         if(params != null) {
	            String url = (String)((HashMap)params).get("URL");
	            if(message.what == 1) {
	               if(url.equals(this.imageView.imageUrlString)) {
	                  TXImageView.startLoad(this.imageView);
	               }
	            } else if(((Integer)((HashMap)params).get("TYPE")).intValue() == this.imageView.imageType.getThumbnailRequestType() && url.equals(this.imageView.imageUrlString)) {
	               // A missing or recycled cached bitmap falls back to the default resource. Both
	               // branches mark the view loaded and call notifyLoadFinish with the cached
	               // bitmap, which may be null.
	               if(TXImageView.getBitmap(this.imageView) != null && !TXImageView.getBitmap(this.imageView).isRecycled()) {
	                  this.imageView.setImageBitmap(TXImageView.getBitmap(this.imageView));
	                  TXImageView.setBitmapLoaded(this.imageView, true);
	                  TXImageView.notifyLoadFinish(this.imageView, TXImageView.getBitmap(this.imageView));
	               } else {
	                  this.imageView.setImageResource(this.imageView.defaultResId);
	                  TXImageView.setBitmapLoaded(this.imageView, true);
	                  TXImageView.notifyLoadFinish(this.imageView, TXImageView.getBitmap(this.imageView));
	               }
	            }
	         }
	      }

	   }
	}
