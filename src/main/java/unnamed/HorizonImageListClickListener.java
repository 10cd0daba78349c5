/*
 * Relays taps on HorizonImageListView images to its listener. The tapped ImageView's String tag is
 * looked up in the image URL list, and the index of the match is reported together with the URL
 * and view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.assistant.component.HorizonImageListView;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;

public class HorizonImageListClickListener extends OnTMAParamClickListener {
    final HorizonImageListView listView;

    public HorizonImageListClickListener(HorizonImageListView horizonImageListView) {
        this.listView = horizonImageListView;
    }

    @Override
    public void onTMAClick(View view) {
        String url = (String) ((ImageView) view).getTag();
        for (int i = 0; i < HorizonImageListView.getImageUrls(this.listView).size(); i++) {
            String urlForSearch = (String) HorizonImageListView.getImageUrls(this.listView).get(i);
            // The search stops at the first equal URL once the listener is called, so duplicate
            // URLs resolve to the lowest index, and an unmatched tag calls nothing.
            if (urlForSearch.equals(url)) {
                if (HorizonImageListView.getListener(this.listView) != null) {
                    HorizonImageListView.getListener(this.listView).onHorizonImageListViewImageClick(i, urlForSearch, view);
                    break;
                }
            }
        }
    }

    @Override
    public String getSTSlotId() {
        return "";
    }
}
