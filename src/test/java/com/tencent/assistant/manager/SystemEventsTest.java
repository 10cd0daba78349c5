/*
 * Sends system broadcasts through the Robolectric application and checks what the app's receivers
 * do with them. A USB state change shows a dialog over the main frame that opens the development
 * settings. A connectivity change moves a no-network error page to another state. Boot completion
 * ends in a push notification with id 115. Receivers run on the main looper, so each broadcast is
 * followed by idling it, and work on other threads is awaited by polling with sleeps and a bounded
 * number of tries.
 */
package com.tencent.assistant.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.tencent.assistant.TestMarket;
import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.receiver.NetworkMonitorReceiver;
import com.tencent.qqappmarket.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J31, J34: the device's broadcasts reach the app's monitors and show on its screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {

    /** A USB cable while adb is off: the screen in front offers the developer settings. */
    @Test
    public void usbConnectedShowsTheDeveloperSettingsDialogInFront() {
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class)).setup().get();
        // Runs the main-looper tasks posted during setup, so the activity has settled before the
        // broadcast arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // Set to 0 before the broadcast, so the dialog's condition, a cable while adb is off,
        // already holds when the receiver reads the setting.
        android.provider.Settings.System.putInt(main.getContentResolver(), "adb_enabled", 0);

        Intent usb = new Intent("android.hardware.usb.action.USB_STATE");
        usb.putExtra("connected", true);
        RuntimeEnvironment.getApplication().sendBroadcast(usb);
        // The receiver, and any dialog it shows, run from the main looper, so nothing is visible
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        assertShows(dialog, R.id.txt_title, main.getString(R.string.usb_debug_dialog_title));
        // The message resource holds HTML markup, so the expected text is its rendered form from
        // Html.fromHtml, not the raw string.
        assertShows(dialog, R.id.txt_content, Html.fromHtml(main.getString(R.string.usb_debug_dialog_message)).toString());
        assertShows(dialog, R.id.txt_btncancel, main.getString(R.string.usb_debug_dialog_cancel));
        assertShows(dialog, R.id.txt_btnok, main.getString(R.string.usb_debug_dialog_ok));
        // The click goes to btn_ok, not to the txt_btnok view whose label is checked above, and it
        // must start the system's DevelopmentSettings screen.
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.settings.DevelopmentSettings", opened.getComponent().getClassName());
    }

    /**
     * Fails unless the view with this id shows exactly this text and is laid out on screen.
     * isShown needs the view and its ancestors visible, and a zero width or height means the view
     * takes no space, such as a collapsed one.
     */
    private static void assertShows(Dialog dialog, int id, String text) {
        TextView view = (TextView) dialog.findViewById(id);
        assertEquals(text, view.getText().toString());
        assertTrue(text, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The network comes back: an error page waiting for it offers to try again. */
    @Test
    public void networkBackTurnsTheNoNetworkPageToRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application's init thread registers the monitors.
        for (int i = 0; i < 100 && !networkMonitorRegistered(); i++) {
            Thread.sleep(50);
        }
        // The wait above is bounded at 100 tries of 50 ms, about 5 s; if the monitor never
        // registers, the test still runs on and fails at its final assertion.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        // The shadow's active network and the broadcast's extra both say disconnected, so the
        // monitor sees the same state whichever of the two it reads.
        shadowOf(connectivity).setActiveNetworkInfo(off);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, off));
        shadowOf(Looper.getMainLooper()).idle();
        // The page is made only after the disconnect has been delivered, and it is given error
        // type 3, the type this test treats as waiting for the network.
        NormalErrorPage page = new NormalErrorPage(app);
        page.setErrorType(3);

        NetworkInfo on = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(on);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, on));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is called on the page after setErrorType, so its new state can only come from
        // the connected broadcast.
        assertEquals(2, page.getCurrentState());
    }

    /** The device has started: the push job is set going, and hdpush.do's push is notified (id 115). */
    @Test
    public void bootSetsThePushJobGoingAndItsPushIsNotified() throws Exception {
        // TestMarket.start runs before the broadcast, so whatever it sets up is ready by the time
        // the boot receiver starts the push job.
        TestMarket.start();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each try both idles the main looper and sleeps 50 ms, so work posted to the main thread
        // and work on other threads can both move on; 200 tries bound the wait at about 10 s.
        for (int i = 0; i < 200 && shadowOf(notifications).getNotification(115) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Read again after the loop, so a timeout shows up as the null assertion below.
        Notification push = shadowOf(notifications).getNotification(115);
        assertNotNull(push);
        // The content text is read from the notification's extras bundle under
        // Notification.EXTRA_TEXT.
        assertEquals("New crop tools are here.", push.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Scans the shadow application's registered receivers for a NetworkMonitorReceiver; the
     * instanceof test also matches its subclasses.
     */
    private static boolean networkMonitorRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof NetworkMonitorReceiver) {
                return true;
            }
        }
        return false;
    }
}
