/*
 * Opens the sort-order popup anchored at the clicked view, passing the view's current tab type and
 * scale plus an AppManagerOrderItemEvent that applies the chosen order.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.PopupOrderWin;
import com.tencent.assistant.component.AppManagerView;

public class AppManagerOrderClickListener implements View.OnClickListener {
    final AppManagerView view;

    public AppManagerOrderClickListener(AppManagerView owner) {
        this.view = owner;
    }

    @Override
    public void onClick(View v) {
        PopupOrderWin.show(v, AppManagerView.getTabType(this.view), this.view.computeScale(), new AppManagerOrderItemEvent(this));
    }
}
