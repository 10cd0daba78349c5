/*
 * Forwards a click on the card's install view to the component's listener as onInstallClick,
 * passing the component itself.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SimpleCardComponent;

public class SimpleCardInstallListener implements View.OnClickListener {
	final SimpleCardComponent component;
	
	public SimpleCardInstallListener(SimpleCardComponent cardComponent) {
		component = cardComponent;
	}

	@Override
	public void onClick(View v) {
		// The listener is used without a null check, so it must be set before the view can be
		// clicked.
		component.listener.onInstallClick(component);
	}
}
