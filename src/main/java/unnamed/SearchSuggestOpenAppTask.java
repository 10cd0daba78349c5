/*
 * Opens AppDetailActivity for the app behind a suggestion item, using the search zone's context.
 * It passes the package name, the fixed stat paths "_1_9" and "_2_23", and, when the context is a
 * BaseActivity, that activity's default tag id.
 */
package unnamed;

import android.content.Intent;

import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem;
import com.tencent.assistant.component.SearchZoneComponent;

public class SearchSuggestOpenAppTask implements Runnable {
	final SearchSuggestItem item;
    final SearchZoneComponent component;
    
    public SearchSuggestOpenAppTask(SearchZoneComponent searchZone, SearchSuggestItem suggestItem) {
        component = searchZone;
        item = suggestItem;
    }

	@Override
	public void run() {
        //如果上下文存在，那么进入应用详情
    	if(SearchZoneComponent.getComponentContext(component) != null) {
    		// Any Throwable, whether from a null appModel or from starting the activity, is
    		// printed and swallowed, so a failure opens nothing instead of crashing the caller.
    		try {
    			Intent intent = new Intent(SearchZoneComponent.getComponentContext(component), AppDetailActivity.class);
    			//传入Referer
                if(SearchZoneComponent.getComponentContext(component) instanceof BaseActivity) {
                	intent.putExtra("preActivityTagName", ((BaseActivity)SearchZoneComponent.getComponentContext(component)).getDefaultTagId());
                }
                // The item needs an appModel; the keyword entries built in SearchSuggestCallback
                // do not set one.
                intent.putExtra("com.tencent.assistant.PACKAGE_NAME", item.appModel.packageName);
                intent.putExtra("path1", "_1_9");
                intent.putExtra("path2", "_2_23");
                SearchZoneComponent.getComponentContext(component).startActivity(intent);
    		} catch(Throwable ehandle) {
    			ehandle.printStackTrace();
    		}
    	}
	}
}
