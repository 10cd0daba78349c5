/*
 * Applies a grouped app-info set to AutoRestartManagerView. InstalledPackagesCallback posts it to
 * the view's thread. It builds the views if needed, binds the set to the adapter, expands every
 * group, replaces the progress bar with the content, and creates the top view.
 */
package unnamed;

import android.view.View;
import com.tordabex.accelerate.adpter.AutoRestartAdapter;
import com.tordabex.accelerate.support.view.AutoRestartManagerView;

class ApplyAppInfoSetRunnable
  implements Runnable
{
  final InstalledPackagesCallback callback;
  final AutoRestartAdapter.TMAppInfoSet appInfoSet;

  ApplyAppInfoSetRunnable(InstalledPackagesCallback callback, AutoRestartAdapter.TMAppInfoSet appInfoSet)
  {
    this.callback = callback;
    this.appInfoSet = appInfoSet;
  }

  @Override
  public void run()
  {
    // Views are built only when the content group is still missing, so later deliveries reuse
    // them.
    if (AutoRestartManagerView.getContentGroup(this.callback.view) == null)
      AutoRestartManagerView.callInitViews(this.callback.view);
    AutoRestartManagerView.getAdapter(this.callback.view).setAppInfoSet(this.appInfoSet);
    AutoRestartManagerView.getAdapter(this.callback.view).notifyDataSetChanged();
    // Expansion comes after notifyDataSetChanged, so the adapter already reports the new groups.
    this.callback.view.expandAllGroup();
    // INVISIBLE hides the progress bar but keeps its layout space.
    AutoRestartManagerView.getProgressBar(this.callback.view).setVisibility(View.INVISIBLE);
    AutoRestartManagerView.getContentGroup(this.callback.view).setVisibility(View.VISIBLE);
    this.callback.view.creatTopView();
  }
}
