/*
 * Observer that rebuilds a LineContainer's child views whenever its adapter data changes;
 * invalidation only reaches the base class and triggers no repopulation.
 */
package unnamed;

import android.database.DataSetObserver;

import com.tencent.assistant.component.LineContainer;

public class LineContainerDataObserver extends DataSetObserver {
    final LineContainer container;

    public LineContainerDataObserver(LineContainer lineContainer) {
        this.container = lineContainer;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        LineContainer.accessPopulateViews(this.container);
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
    }
}
