/*
 * Switches the host to the given tab. Only click-driven switches notify the tab change first and
 * afterwards move focus forward into the tab container (FOCUS_FORWARD is 2).
 */
package unnamed;

import com.tencent.assistant.component.BottomTabHost;

public class BottomTabHostTabSwitchListener implements TabSwitchListener
{

	BottomTabHost host;

	public BottomTabHostTabSwitchListener(BottomTabHost bottomTabHost)
	{
		this.host = bottomTabHost;
	}

	@Override
	public void switchTab(int tabIndex, boolean clickSwitch)
	{
		if (clickSwitch) {
			BottomTabHost.notifyTabChanged(host, tabIndex);
		}
		host.setCurrentTab(tabIndex);
		if (clickSwitch)
			BottomTabHost.getTabContainer(host).requestFocus(2);
	}
}
