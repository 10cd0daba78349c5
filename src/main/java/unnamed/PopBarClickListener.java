/*
 * A click on the pinned group bar toggles the group it mirrors through toggleGroupOnPopBar, then
 * hides the bar; PopGroupBarScrollListener shows it again when an expanded header reaches the top.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUScanFinishedView;

public class PopBarClickListener implements View.OnClickListener
{
    final SCUScanFinishedView scanView;
    
    public PopBarClickListener(SCUScanFinishedView scanView)
    {
      this.scanView = scanView;
    }
    
    @Override
    public void onClick(View view)
    {
      this.scanView.toggleGroupOnPopBar();
      this.scanView.showPopGroupBar(false);
    }
  }
