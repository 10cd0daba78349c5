/*
 * Receives the list-loaded callback on behalf of a home component view; its handler reads only the
 * list's size and changes no view or manager state.
 */
package unnamed;

import com.tencent.assistant.component.HomeComponentView;
import com.tencent.qqappmarket.hd.callback.ChickenEssenceCallback;

import java.util.ArrayList;

public class HomeComponentChickenCallback extends ChickenEssenceCallback.Stub {
    final HomeComponentView homeView;

    public HomeComponentChickenCallback(HomeComponentView homeComponentView) {
        this.homeView = homeComponentView;
    }

    @Override // com.tencent.qqappmarket.hd.callback.ChickenEssenceCallback
    public void onChickenEssenceLoaded(int i, ArrayList arrayList) {
        if (arrayList != null && arrayList.size() <= 0) {
        }
    }
}
