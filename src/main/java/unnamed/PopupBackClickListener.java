/*
 * Forwards clicks on the attached view to the activity's onBackClicked, so the popup's back
 * control behaves as the activity defines.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.PopupActivityBase;

public class PopupBackClickListener implements View.OnClickListener {
    final PopupActivityBase activity;

    public PopupBackClickListener(PopupActivityBase popupActivityBase) {
        this.activity = popupActivityBase;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClicked();
    }
}
