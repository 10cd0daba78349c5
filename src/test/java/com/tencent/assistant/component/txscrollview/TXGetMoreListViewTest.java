package com.tencent.assistant.component.txscrollview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Load-more lists (tags, topics, friends): the footer asks for the next page until the last one came. */
@RunWith(RobolectricTestRunner.class)
public class TXGetMoreListViewTest {

    @Test
    public void footerLoadsMoreUntilTheLastPage() {
        TXGetMoreListView list = new TXGetMoreListView(RuntimeEnvironment.getApplication(), null);
        final List<TXScrollViewBase.ScrollState> requests = new ArrayList<TXScrollViewBase.ScrollState>();
        list.setRefreshListViewListener(new ITXRefreshListViewListener() {
            @Override
            public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState) {
                requests.add(scrollState);
            }
        });
        list.addClickLoadMore();

        list.footerView.performClick();
        assertEquals(1, requests.size());
        assertEquals(TXScrollViewBase.ScrollState.ScrollState_FromEnd, requests.get(0));
        assertEquals(1, list.getListView().getFooterViewsCount());

        // No further page: the footer shows the end and stops asking.
        list.onRefreshComplete(false);
        list.footerView.performClick();
        assertEquals(1, requests.size());
    }
}
