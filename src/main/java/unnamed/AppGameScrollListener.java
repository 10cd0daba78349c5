/*
 * Scroll listener tied to an AppGameView that adds no behavior to ListViewScrollListener.
 */
package unnamed;

import com.tencent.assistant.category.AppGameView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class AppGameScrollListener extends ListViewScrollListener {
    final AppGameView gameView;

    public AppGameScrollListener(AppGameView appGameView) {
        this.gameView = appGameView;
    }
}
