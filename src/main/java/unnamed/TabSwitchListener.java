/*
 * Callback to switch tabs; clickSwitch marks switches started by a click.
 */
package unnamed;

public abstract interface TabSwitchListener
{
  public abstract void switchTab(int tabIndex, boolean clickSwitch);
}
