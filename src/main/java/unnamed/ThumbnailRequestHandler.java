/*
 * Receives thumbnail request results on the Looper of the thread that constructs it, through the
 * implicit Handler() call. A what 0 message carries a ThumbnailRequest.Request in obj; any other
 * what restarts loading of the view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;

import java.util.HashMap;

public class ThumbnailRequestHandler extends Handler {
	 final TXImageView imageView;

	   public ThumbnailRequestHandler(TXImageView imageView) {
	      this.imageView = imageView;
	   }

	   public void handleMessage(Message msg) {
	      if(msg.what == 0) {
	         ThumbnailRequest.Request request = (ThumbnailRequest.Request)msg.obj;
	         if(request != null) {
	            // With an invalidater, the result is cached and forwarded as an invalidate message
	            // carrying URL and TYPE; no type or bitmap check happens here.
	            if(TXImageView.getInvalidater(this.imageView) != null) {
	               // Only a result for the view's current URL is kept and forwarded.
	               if(request.getUrl().equals(this.imageView.imageUrlString)) {
	                  TXImageView.setBitmap(this.imageView, request.bitmap);
	                  ViewInvalidateMessage invalidateMessage = new ViewInvalidateMessage(0);
	                  HashMap params = new HashMap();
	                  params.put("URL", request.getUrl());
	                  params.put("TYPE", request.getType());
	                  invalidateMessage.params = params;
	                  invalidateMessage.target = TXImageView.getInvalidateHandler(this.imageView);
	                  TXImageView.getInvalidater(this.imageView).sendMessage(invalidateMessage);
	               }
	            } else if(request.getType() == this.imageView.imageType.getThumbnailRequestType() && request.getUrl().equals(this.imageView.imageUrlString) && request.bitmap != null && !request.bitmap.isRecycled()) {
	               this.imageView.setImageBitmap(request.bitmap);
	               TXImageView.setBitmapLoaded(this.imageView, true);
	               TXImageView.notifyLoadFinish(this.imageView, request.bitmap);
	            }
	         }
	      } else {
	         TXImageView.startLoad(this.imageView);
	      }

	   }
	}
