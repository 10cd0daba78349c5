/*
 * Logs the position of each tapped item in the home header; the tapped view, the row id and the
 * held header view are not used, so a tap changes no state.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.assistant.component.HomeHeaderComponentView;

public class HomeHeaderItemClickListener implements AdapterView.OnItemClickListener {
    final HomeHeaderComponentView headerView;

    public HomeHeaderItemClickListener(HomeHeaderComponentView homeHeaderComponentView) {
        this.headerView = homeHeaderComponentView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Log.d("HomeHeaderComponentView", "click pos: " + i);
    }
}
