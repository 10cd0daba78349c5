/*
 * Drives the server choice on a settings page under the DEV app status. It resets the saved server
 * to 0, opens page 200 of the pop frame and takes the list's last row. It then taps that row's
 * prepub radio button and expects the saved server to read 1.
 */
package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.RadioButton;

import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.qqappmarket.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A dev build's settings page ends in the server choice; a tap on a server saves it. */
@RunWith(RobolectricTestRunner.class)
public class ServerChoiceTest {

    @Test
    public void tappingPrepubSavesItsServer() {
        // Global.appStatus is shared static state, so it is saved here and restored in the finally
        // block; a failed assertion then cannot leave DEV set for later tests.
        Global.AppStatus status = Global.appStatus;
        Global.appStatus = Global.AppStatus.DEV;
        try {
            // Starting from 0 lets the final check show a change, since the click must move the
            // value from 0 to 1.
            Settings.getInstance().setServerAddress(0);
            PopMainFrameworkActivity activity = Robolectric.buildActivity(PopMainFrameworkActivity.class).setup().get();
            activity.showPage(200);
            ShadowLooper.idleMainLooper();
            ListView list = (ListView) PopMainFrameworkActivity.getTabController(activity).getCurrentFragment().getView();
            // The server choice is expected as the list's last row: with n rows, its adapter index
            // is n - 1.
            int last = list.getAdapter().getCount() - 1;
            RadioButton prepub = (RadioButton) list.getAdapter().getView(last, null, list).findViewById(R.id.prepub_config);
            assertEquals("预发布环境", prepub.getText().toString());
            prepub.performClick();
            assertEquals(1, Settings.getInstance().getServerAddress());
        } finally {
            Global.appStatus = status;
        }
    }
}
