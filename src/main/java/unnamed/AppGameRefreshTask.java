/*
 * Runnable that redraws an AppGameView's adapter and then marks its data loaded; the adapter must
 * already be set when it runs.
 */
package unnamed;

import com.tencent.assistant.category.AppGameView;

public class AppGameRefreshTask implements Runnable {
    final AppGameView gameView;

    public AppGameRefreshTask(AppGameView appGameView) {
        this.gameView = appGameView;
    }

    @Override
    public void run() {
        AppGameView.getAdapter(this.gameView).notifyDataSetChanged();
        AppGameView.setDataLoaded(this.gameView, true);
    }
}
