/*
 * Uses an existing view inside the host's tab container as a tab's content, switching it between
 * visible and gone.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.BottomTabHost;

public class ViewTabContent
  implements TabContent
{

	private final View view;
	
	BottomTabHost host;
	
	//标记参数未使用，转交私有构造器
	public ViewTabContent(BottomTabHost host, int viewId, BottomTabHostKeyListener marker)
	{
		this(host, viewId);
	}
	
	private ViewTabContent(BottomTabHost host, int viewId)
	{
		this.host = host;
		
		// The tab container must already hold the view; a missing id fails construction at once.
		view = BottomTabHost.getTabContainer(host).findViewById(viewId);
	    if (view == null) {
	      throw new RuntimeException("Could not create tab content because could not find view with id " + viewId);
	    }
	    
	    //初始的时候需要隐藏起来
	    view.setVisibility(View.GONE);
	}

	@Override
	public View getView(int idx) {
	    // The same view is returned for every sub-tab index.
	    return showView();
	  }

	public View showView() {
	    view.setVisibility(View.VISIBLE);
	    return view;
	  }

	  @Override
	  public void hide() {
	    // GONE releases the view's layout space while it is hidden.
	    view.setVisibility(View.GONE);
	  }
}
