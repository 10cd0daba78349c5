/*
 * Keeps every link tapped in the feedback WebView inside that view. A URL that lacks the feedback
 * parameters is first passed through FeedbackFragment.buildFeedbackUrl.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.assistant.activity.fragment.FeedbackFragment;

public class FeedbackWebViewClient extends WebViewClient {
    final FeedbackFragment feedbackFragment;

    public FeedbackWebViewClient(FeedbackFragment f) {
        this.feedbackFragment = f;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!(view == null || url == null)) {
            // A URL that holds both "&channel=" and "mid=" loads unchanged; missing either one
            // sends it through the builder.
            if (url.contains("&channel=") && url.contains("mid=")) {
                view.loadUrl(url);
            } else {
                view.loadUrl(FeedbackFragment.buildFeedbackUrl(url));
            }
        }
        // Returning true tells the WebView the load was handled here, including when view or url
        // was null and nothing was loaded.
        return true;
    }
}
