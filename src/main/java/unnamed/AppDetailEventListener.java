/*
 * Reacts to UI events for an app detail manager. Message 1033 raises the manager's loading flag. A
 * later 1034 hands a refresh task to the temporary thread pool and then lowers the flag, so the
 * refresh runs once for each raised flag.
 */
package unnamed;

import android.os.Message;

import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.AppDetailActionManager;
import com.tencent.assistant.utils.TemporaryThreadManager;

public class AppDetailEventListener implements UIEventListener {
	
	final AppDetailActionManager manager;
	
	public AppDetailEventListener( AppDetailActionManager m ) {
		this.manager = m;
	}

	@Override public void handleUIEvent( final Message msg ) {
		switch( msg.what ) {
			case 1033:
				AppDetailActionManager.setDataLoading( manager, true );
				break;
			case 1034:
				// A 1034 with no 1033 before it, or a second 1034 after the flag was lowered, does
				// nothing.
				if (AppDetailActionManager.isDataLoading( manager )) {
			        TemporaryThreadManager.getInstance().execute( new AppDetailRefreshTask( this ) );
					AppDetailActionManager.setDataLoading( manager, false );
				}
				break;
		}
	}
}
