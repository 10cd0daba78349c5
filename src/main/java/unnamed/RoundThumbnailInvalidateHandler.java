/*
 * Shows a thumbnail on a round image view when an invalidate message arrives. The message's params
 * carry a URL and a request TYPE, while the bitmap itself was stored on the view beforehand. The
 * bitmap is shown only if both still match the view, and it exists and is not recycled. The view
 * is then marked loaded and notifyLoadFinished is called with the bitmap.
 */
package unnamed;

import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.component.txscrollview.TXRoundImageView;

import java.util.HashMap;

/**
 * 缩略图失效处理器2
 */
public class RoundThumbnailInvalidateHandler extends ViewInvalidateMessageHandler {

    private final TXRoundImageView imageView;

    public RoundThumbnailInvalidateHandler(TXRoundImageView imageView) {
        this.imageView = imageView;
    }

    public void handleMessage(ViewInvalidateMessage message) {
        if (message != null) {
            HashMap<String, Object> params = null;
            if (message.params != null) {
                params = (HashMap<String, Object>) message.params;
            }
            if (params != null) {
                String url = (String) params.get("URL");
                int type = ((Integer) params.get("TYPE"));
                // Checking URL and type drops a result meant for an image the view no longer
                // shows, for example after the view was given a new URL.
                if (type == this.imageView.imageType.getThumbnailRequestType() 
                        && url.equals(this.imageView.imageUrl)
                        && TXRoundImageView.getBitmap(this.imageView) != null
                        && !TXRoundImageView.getBitmap(this.imageView).isRecycled()) {
                    this.imageView.setImageBitmap(TXRoundImageView.getBitmap(this.imageView));
                    TXRoundImageView.setBitmapLoaded(this.imageView, true);
                    TXRoundImageView.notifyLoadFinished(this.imageView, TXRoundImageView.getBitmap(this.imageView));
                }
            }
        }
    }
}
