package com.tencent.assistant.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.SearchActivity;
import com.tencent.assistant.activity.TopicActivity;
import com.tencent.assistant.protocol.ProtocolPackage;
import com.tencent.assistant.protocol.jce.Net;
import com.tencent.assistant.st.STGlobal;
import com.tencent.qqappmarket.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** pmast:// links, opened as a browser or another app opens them (LinkProxyActivity). */
@RunWith(RobolectricTestRunner.class)
public class LinkScreensTest {

    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        LinkProxyActivity proxy = Robolectric.buildActivity(LinkProxyActivity.class, view).setup().get();
        return shadowOf(proxy).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirScreens() {
        String[] links = { "pmast://setting", "pmast://feedback", "pmast://apkmanagement", "pmast://selfupdatecheck" };
        int[] pages = { 200, 201, 102, 202 };
        for (int i = 0; i < links.length; i++) {
            PopMainFrameworkActivity frame = Robolectric.buildActivity(PopMainFrameworkActivity.class, open(links[i])).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(links[i], pages[i], frame.getCurrentCode());
        }
        assertEquals(TopicActivity.class.getName(), open("pmast://topiclist").getComponent().getClassName());

        // Created only: Robolectric's window is not in touch mode, where the search box, once it
        // hides the keyboard, would take the focus back and hide it again without end.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open("pmast://search?key=note")).create().get();
        assertEquals("note", ((TextView) search.findViewById(R.id.search_box)).getText().toString());
    }

    /** Opened outside an activity (a receiver), the main frame's links clear the screens above it. */
    @Test
    public void mainFrameLinksFromOutsideAnActivityClearTheScreensAboveIt() {
        for (String link : new String[] { "pmast://app", "pmast://home" }) {
            IntentUtils.openLink(RuntimeEnvironment.getApplication(), link);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            assertTrue(link, (started.getFlags() & flags) == flags);
        }
    }

    /** A pmast link without a host, as a web page may hold one, is not the app's to handle. */
    @Test
    public void pmastLinkWithoutAHostIsNotHandled() {
        assertFalse(IntentUtils.handleIntent(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_VIEW, Uri.parse("pmast:"))));
    }

    /** A link's cfr and via are kept as such: the device model and GUID stay, the via goes into each request's head. */
    @Test
    public void linkCfrAndViaLeaveModelAndGuid() {
        String model = STGlobal.getModel();
        String guid = STGlobal.getGuid();
        open("pmast://topiclist?cfr=link-cfr&via=link-via");
        assertEquals(model, STGlobal.getModel());
        assertEquals(guid, STGlobal.getGuid());
        assertEquals("link-via", ProtocolPackage.createRequest(1, 1, new Net(), new Net()).head.via);
    }
}
