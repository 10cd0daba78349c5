/*
 * Reloads AppGameView data on click with true, whereas the network-change and retry paths pass
 * false.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.category.AppGameView;

public class AppGameClickListener implements View.OnClickListener {
    final AppGameView gameView;

    public AppGameClickListener(AppGameView appGameView) {
        this.gameView = appGameView;
    }

    @Override
    public void onClick(View view) {
        AppGameView.loadData(this.gameView, true);
    }
}
