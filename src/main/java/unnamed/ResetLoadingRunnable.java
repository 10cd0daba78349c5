package unnamed;

import com.tencent.assistant.activity.AppGameHotActivity;

public class ResetLoadingRunnable
    implements Runnable
{

    final AppGameHotActivity activity;

    public ResetLoadingRunnable(AppGameHotActivity appgamehotactivity)
    {
        activity = appgamehotactivity;
    }

    public void run()
    {
        // Marks the data ready whenever it runs, whatever the load result.
        AppGameHotActivity.accessSetContentVisible(activity, true);
    }
}
