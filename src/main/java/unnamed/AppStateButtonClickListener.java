package unnamed;

import android.view.View;

import com.tencent.assistant.component.AppStateButton;

/**
 * Routes every click to the owning AppStateButton's performAction, whichever view was clicked.
 */
public class AppStateButtonClickListener implements View.OnClickListener {
    final AppStateButton button;

    public AppStateButtonClickListener(AppStateButton owner) {
        this.button = owner;
    }

    @Override
    public void onClick(View v) {
        this.button.performAction();
    }
}
