package unnamed;

import com.tencent.assistant.category.CategoryIndexView;

/**
 * The index already shows data: a reload only puts the list back in view.
 */
public class ReloadTask implements Runnable {

    final CategoryIndexView view;

    public ReloadTask(CategoryIndexView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CategoryIndexView.accessSetLoading(this.view, false);
        CategoryIndexView.accessSetContentVisible(this.view, true);
    }
}
