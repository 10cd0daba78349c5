/*
 * Click relay for HorizonImageClickableListView: it finds the clicked ImageView's tag among the
 * view's image URLs and passes the matching index, URL and view to the list's registered listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.assistant.component.HorizonImageClickableListView;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;

public class HorizonClickableListClickListener extends OnTMAParamClickListener {
    final HorizonImageClickableListView listView;

    public HorizonClickableListClickListener(HorizonImageClickableListView horizonImageClickableListView) {
        this.listView = horizonImageClickableListView;
    }

    @Override
    public void onTMAClick(View view) {
        // The clicked view must be an ImageView whose tag is a String, or the casts throw.
        String url = (String) ((ImageView) view).getTag();
        for (int i = 0; i < HorizonImageClickableListView.getImageUrls(this.listView).size(); i++) {
            String urlForSearch = (String) HorizonImageClickableListView.getImageUrls(this.listView).get(i);
            // With duplicate URLs only the first match is reported, because the loop breaks after
            // notifying; a tag equal to entries 1 and 3 yields index 1.
            if (urlForSearch.equals(url)) {
                if (HorizonImageClickableListView.getListener(this.listView) != null) {
                    HorizonImageClickableListView.getListener(this.listView).onHorizonImageListViewImageClick(i, urlForSearch, view);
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
