/*
 * Forwards AccelerateListItem events to the AccelerateAdapter it wraps. Select-all toggles,
 * per-package checks and the click query each map to one adapter method.
 */
package unnamed;

import com.tordabex.accelerate.adpter.AccelerateAdapter;
import com.tordabex.accelerate.support.view2.AccelerateListItem;

public class AccelerateItemListener implements AccelerateListItem.ListViewItemEvent {

    final AccelerateAdapter adapter;

    public AccelerateItemListener(AccelerateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void updateSelectedProcesses(boolean isChecked) {
        adapter.onSelectAllChanged(isChecked);
    }

    @Override
    public void updateProtectProcesses(String pkgName, boolean isChecked) {
        adapter.onProcessChecked(pkgName, isChecked);
    }

    @Override
    public boolean allowToClick() {
        // Clicking is allowed only while the adapter reports every item as selected.
        return adapter.isAllSelected();
    }
}
