/*
 * Writes one qube row straight through ExternalDbHelper's writable database, then reads it back
 * through an ExternalProvider registered under AUTHORITY. It also checks that a URI naming a table
 * the provider does not serve gives null instead of a cursor.
 */
package com.tencent.assistant.db.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.assistant.db.helper.ExternalDbHelper;
import com.tencent.assistant.db.table.QubeUpdateTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider other apps read the qube tables through, over the database its helper creates. */
@RunWith(RobolectricTestRunner.class)
public class ExternalProviderTest {

    /**
     * The provider is registered under this authority, and the refused other_table URI is built
     * from it.
     */
    private static final String AUTHORITY = "com.tencent.android.qqdownloader.external.provider";

    @Test
    public void servesQubeRowsBySelectionAndRefusesOtherTables() {
        ContentValues values = new ContentValues();
        values.put(QubeUpdateTable.Clonums.KEY, "com.example.app");
        values.put(QubeUpdateTable.Clonums.VALUE, 7);
        ExternalDbHelper.get(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert(QubeUpdateTable.TABLE_NAME, null, values);

        ExternalProvider provider = Robolectric.setupContentProvider(ExternalProvider.class, AUTHORITY);
        // The selection key=? is bound to the package name. Exactly one row is expected, with a
        // VALUE of 7.
        Cursor cursor = provider.query(QubeUpdateTable.contentUri, null, "key=?", new String[] {"com.example.app"}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(7, cursor.getInt(cursor.getColumnIndex(QubeUpdateTable.Clonums.VALUE)));
        assertEquals(1, cursor.getCount());
        cursor.close();

        // A path outside the qube tables returns null instead of an empty cursor.
        assertNull(provider.query(Uri.parse("content://" + AUTHORITY + "/other_table"), null, null, null, null));
    }
}
