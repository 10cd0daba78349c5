/*
 * Forwards tab clicks to the container's onTabClicked, ignoring a null view so the container only
 * receives a real tab.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.TxTabContainerBase;

public class TxTabClickListener implements View.OnClickListener {
    final TxTabContainerBase base;
    
    public TxTabClickListener(TxTabContainerBase base) {
        this.base = base;
    }
    
    public void onClick(View v) {
        if (v != null) {
            this.base.onTabClicked(v);
        }
    }
}
