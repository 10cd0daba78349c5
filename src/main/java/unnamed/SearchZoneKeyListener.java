package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SearchZoneComponent;
import com.tencent.assistant.utils.ViewUtils;

public class SearchZoneKeyListener implements View.OnKeyListener{
	final SearchZoneComponent component;
	
	public SearchZoneKeyListener(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// A key's release counts as the click: during a rapid click, every key's release is
		// consumed, not only Enter's (the press of the same key does not count, or its release
		// would always be rapid).
		if(event.getAction() == KeyEvent.ACTION_UP && ViewUtils.isRapidClick()) {
			return true;
		}
		// Only Enter on key up submits. The down event and all other keys pass through to the
		// view.
		if(keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP == event.getAction()) {
            if(SearchZoneComponent.searchBoxOf(component) == null || SearchZoneComponent.getComponentContext(component) == null) {
            	return true;
            }
            // An empty box consumes Enter without reporting or searching.
            if(TextUtils.isEmpty(SearchZoneComponent.searchBoxOf(component).getText().toString())) {
            	//搜索框为空时直接返回不处理
            	return true;
            }
            component.hideKeyboard(0);
            StatisticManager.reportSevenFields("_1_9", "_2_21", null, null, null, null, "7");
            SearchZoneComponent.triggerSuggest(component);
            return true;
        } else {
        	return false;
        }
	}
	
}
