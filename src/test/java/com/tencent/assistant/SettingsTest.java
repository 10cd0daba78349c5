package com.tencent.assistant;

import static org.junit.Assert.assertEquals;

import com.tencent.assistant.db.table.AstSettingTable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A settings switch (205, show thumbnails) is kept in its table, so a later start reads it back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchIsStoredInItsTable() {
        Settings settings = Settings.getInstance();
        boolean turned = !settings.isShowThumbnail();
        settings.setShowThumbnail(turned);
        assertEquals(turned, settings.isShowThumbnail());

        Map<String, String> stored = new HashMap<String, String>();
        new AstSettingTable(RuntimeEnvironment.getApplication()).loadAll(stored);
        assertEquals(String.valueOf(turned), stored.get("_show_thumbnail"));
    }
}
