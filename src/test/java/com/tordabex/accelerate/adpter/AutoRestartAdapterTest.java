package com.tordabex.accelerate.adpter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.view.SwitchButton;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching an app's boot start needs root; without it the switch springs back and nothing changes. */
@RunWith(RobolectricTestRunner.class)
public class AutoRestartAdapterTest {

    @Test
    public void withoutRootTheSwitchSpringsBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoRestartAdapter adapter = new AutoRestartAdapter(activity, 0);
        final boolean[] switched = {false};
        adapter.setSwitchListener(new AutoRestartAdapter.SwitchListener() {
            public void switchState(MAPackageInfo info) {
                switched[0] = true;
            }
        });
        SwitchButton button = new SwitchButton(activity);
        button.setOnSwitchListener(adapter);
        activity.setContentView(button);
        MAPackageInfo info = new MAPackageInfo();
        info.packageName = "com.example.bootapp";
        button.setTag(info);
        button.setSwitchState(true);

        button.performClick();
        assertFalse(button.getSwitchState());
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while ((info.selected || !button.getSwitchState()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(button.getSwitchState());
        assertFalse(info.selected);
        assertFalse(switched[0]);
        assertTrue(info.enabled);
    }
}
