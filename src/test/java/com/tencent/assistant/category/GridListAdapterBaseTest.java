/*
 * Checks GridListAdapterBase's row arithmetic and view reuse with an anonymous subclass of 7 items
 * at 3 columns. It also checks RelayoutTool's scaling of sizes, margins, padding and optional text
 * size, and the paddingLeft MgrConfigBase loads from a dimension resource. The last two tests
 * expect new AppUpdateListAdapter and SearchResultAdapter1 instances to report no rows.
 */
package com.tencent.assistant.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.ScreenAdapters.MgrConfigBase;
import com.tencent.assistant.activity.fragment.adapter.SearchResultAdapter1;
import com.tencent.assistant.appmgrlocal.AppUpdateListAdapter;
import com.tencent.qqappmarket.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grid lists (hot apps, topics, tags...): data laid out in rows of cells, and fitted to the screen. */
@RunWith(RobolectricTestRunner.class)
public class GridListAdapterBaseTest {

    /** Seven items at three per row: three rows, the last holding one cell, cells reused. */
    @Test
    public void lastRowHoldsTheRemainderAndCellsAreReused() {
        final Context context = RuntimeEnvironment.getApplication();
        // The subclass supplies only the data count, the columns per row and a cell factory.
        // getCellView reuses a TextView convertView, so the test can see whether the base hands
        // old cells back in.
        GridListAdapterBase adapter = new GridListAdapterBase() {
            @Override
            public int getDataCount() {
                return 7;
            }

            @Override
            public short getColumnCount(int row) {
                return 3;
            }

            @Override
            public View getCellView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                cell.setText("app " + position);
                return cell;
            }
        };
        FrameLayout parent = new FrameLayout(context);
        // The row count is the ceiling of 7 / 3, which is 3 rows holding 3, 3 and 1 cells.
        assertEquals(3, adapter.getCount());

        LinearLayout first = (LinearLayout) adapter.getView(0, null, parent);
        assertEquals(3, first.getChildCount());
        // Row 0 holds positions 0 to 2, so its third cell shows app 2.
        assertEquals("app 2", ((TextView) first.getChildAt(2)).getText().toString());

        View reusedCell = first.getChildAt(0);
        // Row 2 is bound with the first row passed back as convertView. The same LinearLayout
        // returns, trimmed to one child. That child is the old first cell, rebound to position 2 ×
        // 3 + 0 = 6, which its GridListAdapterBase.LayoutParams records.
        LinearLayout last = (LinearLayout) adapter.getView(2, first, parent);
        assertSame(first, last);
        assertEquals(1, last.getChildCount());
        assertSame(reusedCell, last.getChildAt(0));
        assertEquals("app 6", ((TextView) last.getChildAt(0)).getText().toString());
        assertEquals(6, ((GridListAdapterBase.LayoutParams) last.getChildAt(0).getLayoutParams()).position);
    }

    /** Fixed sizes scale, MATCH_PARENT stays, and text grows only when asked. */
    @Test
    public void relayoutScalesFixedSizesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(context);
        TextView label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f);
        label.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = 15;
        row.addView(label, params);

        // At scale 1.5 without text scaling: width 100 becomes 150 and padding 10 becomes 15. The
        // 15 px margin gives 22.5 and is expected as 23. MATCH_PARENT, a negative constant, is
        // left alone, and the text stays at 20 px.
        RelayoutTool.relayoutViewHierarchy(row, 1.5f, false);
        LinearLayout.LayoutParams scaled = (LinearLayout.LayoutParams) label.getLayoutParams();
        assertEquals(150, scaled.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, scaled.height);
        assertEquals(23, scaled.leftMargin);
        assertEquals(15, label.getPaddingLeft());
        assertEquals(20f, label.getTextSize(), 0.01f);

        // The second pass uses 2.0 with text scaling on, so the 20 px text becomes 40 px. This
        // shows text changes only when the flag is true.
        RelayoutTool.relayoutViewHierarchy(row, 2.0f, true);
        assertEquals(40f, label.getTextSize(), 0.01f);
    }

    /** The manager lists' shared config loads the item height the layout helper reads from paddingLeft. */
    @Test
    public void managerConfigLoadsItemHeight() {
        Context context = RuntimeEnvironment.getApplication();
        MgrConfigBase config = new MgrConfigBase(1, context);
        // The loaded paddingLeft must equal the max_item_padding_left dimension as the resources
        // report it.
        assertEquals(context.getResources().getDimension(R.dimen.max_item_padding_left), config.paddingLeft, 0.01f);
    }

    /** A new update list is empty, not broken. */
    @Test
    public void newUpdateListHasNoContent() {
        AppUpdateListAdapter adapter = new AppUpdateListAdapter();
        // A new adapter reports both no content and a count of 0.
        assertFalse(adapter.hasContent());
        assertEquals(0, adapter.getCount());
    }

    /** A new search result grid has no rows yet. */
    @Test
    public void newSearchResultGridIsEmpty() {
        assertEquals(0, new SearchResultAdapter1().getCount());
    }
}
