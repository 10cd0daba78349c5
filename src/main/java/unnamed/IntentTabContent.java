/*
 * Supplies a tab's content by launching an activity through the host's local activity manager and
 * returning its window's decor view. Each getView call puts the sub-tab index into the intent and
 * starts the activity again under the same tag. If a different view comes back, the earlier view
 * is removed from the tab container.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.assistant.component.BottomTabHost;

public class IntentTabContent
  implements TabContent
{
  private final Intent intent;
  private final String tag;
  private View view;
  
  BottomTabHost host;
  
  //标记参数未使用，转交私有构造器
  public IntentTabContent(BottomTabHost host, String tag, Intent intent, BottomTabHostKeyListener marker)
  {
    this(host, tag, intent);
  }
  
  private IntentTabContent(BottomTabHost host, String tag, Intent intent)
  {
	this.host = host;
    this.tag = tag;
    this.intent = intent;
  }

  @Override
  public View getView(int idx) {
	//传入子标签索引
	intent.putExtra("subTab", idx);
    return launchActivityView();
  }
  
  public View launchActivityView()
  {
    Window window = null;
    
    // Requires the host's local activity manager to be set up first; without it every call throws.
    if (host.localActivityManager == null) {
      throw new IllegalStateException("Did you forget to call 'public void setup(LocalActivityManager activityGroup)'?");
    }
    
    try {
		// Any exception or OutOfMemoryError from starting the activity gives a null window. The
		// method then returns null, and the old view is still removed if it is attached.
		window = host.localActivityManager.startActivity(tag, intent);
	} catch (Exception e) {
		e.printStackTrace();
		window= null;
	} catch (OutOfMemoryError e) {		//防止oom
		window = null;
	}
    
    View tabView = window != null ? window.getDecorView() : null;

    if ((view != tabView) && (view != null) && (view.getParent() != null))
    {
    	//TabContent被重新创建了，需要删除老的TabContent
    	BottomTabHost.getTabContainer(host).removeView(view);
    }

    // Remembers the latest view, including null, so hide and the next replacement check act on it.
    view = tabView;

    if (view != null) {
      view.setVisibility(View.VISIBLE);
      view.setFocusableInTouchMode(true);
      ((ViewGroup) view).setDescendantFocusability(262144);
    }

    return view;
  }

@Override
public void hide() {
    // Hiding before any successful launch is a no-op.
    if (view != null) {
        view.setVisibility(View.GONE);
      }

}
  
}
