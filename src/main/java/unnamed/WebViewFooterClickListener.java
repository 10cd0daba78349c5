/*
 * Routes clicks on the footer's back, refresh and forward buttons to the footer's listener by view
 * id. Clicks on other ids, and any click while no listener is set, do nothing.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.view.View;

import com.tencent.assistant.component.WebViewFooter;

public class WebViewFooterClickListener implements View.OnClickListener {
    final WebViewFooter footer;
    
    public WebViewFooterClickListener(WebViewFooter footer) {
        this.footer = footer;
    }
    
    public void onClick(View v) {
        if (WebViewFooter.getWebViewFooterListener(footer) != null) {
            // One listener instance serves all three buttons, so the id decides which callback
            // runs.
            switch (v.getId()) {
                case R.id.top_back:
                    WebViewFooter.getWebViewFooterListener(footer).onBack();
                    return;
                case R.id.top_fresh:
                    WebViewFooter.getWebViewFooterListener(footer).onFresh();
                    return;
                case R.id.top_forward:
                    WebViewFooter.getWebViewFooterListener(footer).onForward();
                    return;
                default:
                    return;
            }
        }
    }
}
