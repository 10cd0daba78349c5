/*
 * Click handler for a NormalErrorPage's button that branches on the error type. Type 3 opens the
 * system settings screen, and type 4 starts MainFrameActivity. For every type except 3, the page's
 * external button listener is then called if one is set.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.qqappmarket.hd.R;

public class NormalErrorPageClickListener implements View.OnClickListener {
    final NormalErrorPage errorPage;

    public NormalErrorPageClickListener(NormalErrorPage normalErrorPage) {
        this.errorPage = normalErrorPage;
    }

    @Override
    public void onClick(View view) {
        if (3 == NormalErrorPage.getErrorType(this.errorPage)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // IntentUtils.handleIntent is consulted first; if it returns false, a short toast
            // reports that settings could not be opened.
            if (IntentUtils.handleIntent(this.errorPage.getContext(), intent)) {
                try {
                    this.errorPage.getContext().startActivity(intent);
                    return;
                } catch (Throwable th) {
                    // A launch failure is only printed, with no toast, and the return means the
                    // button listener is never reached for type 3.
                    th.printStackTrace();
                    return;
                }
            }
            Toast.makeText(this.errorPage.getContext(), R.string.error_page_open_settings_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (4 == NormalErrorPage.getErrorType(this.errorPage)) {
            Intent mainFrameIntent = new Intent(NormalErrorPage.getPageContext(this.errorPage), MainFrameActivity.class);
            NormalErrorPage.getPageContext(this.errorPage).startActivity(mainFrameIntent);
        }
        if (NormalErrorPage.getButtonClickListener(this.errorPage) != null) {
            NormalErrorPage.getButtonClickListener(this.errorPage).onClick(view);
        }
    }
}
