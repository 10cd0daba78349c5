/*
 * Posted after a failed package load. It resets the auto-restart view, saves its position, then
 * reloads its data, in that order.
 */
package unnamed;

class ResetInitRunnable
  implements Runnable
{
  final InstalledPackagesCallback callback;

  ResetInitRunnable(InstalledPackagesCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    this.callback.view.resetInitState();
    this.callback.view.savePosition();
    this.callback.view.refreshData();
  }
}
