/*
 * When run, makes the content of AppGameHotActivity visible through its accessor; it changes
 * nothing else.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotActivity;

public class ResetLoadingRunnable
    implements Runnable
{

    final AppGameHotActivity activity;

    public ResetLoadingRunnable(AppGameHotActivity hotActivity)
    {
        activity = hotActivity;
    }

    public void run()
    {
        AppGameHotActivity.accessSetContentVisible(activity, true);
    }
}
