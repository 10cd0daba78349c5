/*
 * Posted by AppDetailLoadCallback after it sets the tool's current app; when run, it calls the
 * tool's finishListener if one is set.
 */
package unnamed;

class RelatedInfoRefreshRunnable implements Runnable {
    RelatedInfoRefreshRunnable(AppDetailLoadCallback cb) { callback = cb; }

    @Override
    public void run() {
        if(callback.tool.finishListener != null) {
            callback.tool.finishListener.onFinish();
        }
    }

    final AppDetailLoadCallback callback;
}
