/*
 * Runnable, queued by the event listener, that calls processActions on the listener's manager from
 * a pool thread.
 */
package unnamed;

class AppDetailRefreshTask implements Runnable {
	
	final AppDetailEventListener listener;
	
	AppDetailRefreshTask( AppDetailEventListener l ) {
		this.listener = l;
	}
	
	@Override public void run() {
	    listener.manager.processActions();
	}
}
