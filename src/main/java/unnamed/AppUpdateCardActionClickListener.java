/*
 * On click, logs the card's three path values at debug level, then hands the card's app model,
 * context, level values and four path values to AppAction.handleAppAction.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.AppUpdateCard;

public class AppUpdateCardActionClickListener implements View.OnClickListener {
    final AppUpdateCard card;

    public AppUpdateCardActionClickListener(AppUpdateCard owner) {
        this.card = owner;
    }

    @Override
    public void onClick(View v) {
        Log.d("Morwen", "===========path=" + this.card.path1 + "|" + this.card.path2 + "|" + this.card.path3);
        // The false flag and the null arguments are fixed; only the card's fields vary from click
        // to click.
        AppAction.handleAppAction(this.card.appModel, this.card.getContext(), false, null, this.card.first_lev, this.card.second_lev, null, null, this.card.path1, this.card.path2, this.card.path3, this.card.path4, null);
    }
}
