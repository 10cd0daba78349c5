/*
 * Takes finished thumbnail requests arriving as messages with what 0 and puts their bitmap on a
 * round image view. The bitmap is first stored on the view. If the view has an invalidater, a
 * ViewInvalidateMessage carrying the URL and TYPE goes to the view's invalidate handler, which
 * does the display. Without one, the bitmap is shown here directly, under the same URL, type and
 * recycled checks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.txscrollview.TXRoundImageView;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;

import java.util.HashMap;

/**
 * 缩略图处理器
 */
public class ThumbnailHandler extends Handler {

    private final TXRoundImageView imageView;

    public ThumbnailHandler(TXRoundImageView imageView) {
        this.imageView = imageView;
    }

    public void handleMessage(Message message) {
        if (message.what == 0) {
            ThumbnailRequest.Request request = (ThumbnailRequest.Request) message.obj;
            if (request != null) {
                // The bitmap is stored before either path runs, because the invalidate handler
                // reads it back from the view and not from the message.
                TXRoundImageView.setBitmap(this.imageView, request.bitmap);
                if (TXRoundImageView.getInvalidater(this.imageView) != null) {
                    ViewInvalidateMessage invalidateMessage = new ViewInvalidateMessage(0);
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("URL", request.getUrl());
                    // The "URL" and "TYPE" keys must match the ones the invalidate handler reads.
                    params.put("TYPE", request.getType());
                    invalidateMessage.params = params;
                    invalidateMessage.target = TXRoundImageView.getInvalidateHandler(this.imageView);
                    TXRoundImageView.getInvalidater(this.imageView).sendMessage(invalidateMessage);
                } else if (request.getType() == this.imageView.imageType.getThumbnailRequestType() 
                        && request.getUrl().equals(this.imageView.imageUrl)) {
                    Bitmap bitmap = request.bitmap;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        this.imageView.setImageBitmap(bitmap);
                        TXRoundImageView.setBitmapLoaded(this.imageView, true);
                        TXRoundImageView.notifyLoadFinished(this.imageView, bitmap);
                    }
                }
            }
        }
    }
}
