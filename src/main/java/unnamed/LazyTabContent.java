/*
 * Builds a tab's view with the factory on first request, keyed by the indicator text, then reuses
 * that same view on every later request.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.BottomTabHost;
import com.tencent.assistant.component.BottomTabHost.TabContentFactory;

public class LazyTabContent implements TabContent
{
	private final CharSequence indicator;
	private TabContentFactory factory;
	private View view;
	
	BottomTabHost host;
	
	public LazyTabContent(BottomTabHost host, CharSequence indicator, TabContentFactory factory)
	{
		this.host = host;
		this.indicator = indicator;
		this.factory = factory;
	}

	public View getOrCreateView(){
		// Views are created lazily, so the factory runs once, on the first getView.
		if (view == null){
			view = factory.createTabContent(indicator.toString());
		}
		view.setVisibility(View.VISIBLE);
		return view;
	}
	@Override
	public void hide() {
		// Uses INVISIBLE, so the view keeps its layout space, unlike the other tab contents here,
		// which use GONE.
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public View getView(int idx) {
		return this.getOrCreateView();
	}

}
