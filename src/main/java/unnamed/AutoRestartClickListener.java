/*
 * Click listener tied to an AutoRestartManagerView. Its onTMAClick body takes no action.
 */
package unnamed;

import android.view.View;

import com.tordabex.accelerate.support.view.AutoRestartManagerView;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;

public class AutoRestartClickListener extends OnTMAParamClickListener
{
  final AutoRestartManagerView view;

  public AutoRestartClickListener(AutoRestartManagerView view)
  {
    this.view = view;
  }

  @Override
  public void onTMAClick(View v)
  {
  }
}
