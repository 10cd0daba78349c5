/*
 * Hosts the search page. It inflates a layout holding the search zone, the default page and the
 * result page, and switches between the last two. showDefalutPage and showResultPage flip
 * visibility and call onDestroy or onCreate on the result page, so each switch tears down or sets
 * up the results. doSearch moves to the result page before running the query, and keyboard and key
 * calls go to the search zone.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class SearchPageComponent extends RelativeLayout {
    private Context context;
    private SearchZoneComponent zoneComponent;
    private SearchDefaultComponent defaultComponent;
    private SearchResultPage resultPage;

    public SearchPageComponent(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.search_page_component, this);
        zoneComponent = (SearchZoneComponent) view
                .findViewById(R.id.search_zone_component);
        defaultComponent = (SearchDefaultComponent) view
                .findViewById(R.id.search_default_page);
        resultPage = (SearchResultPage) view.findViewById(R.id.search_result_page);

        // Starts on the default page, which calls resultPage.onDestroy before any onCreate has
        // run.
        showDefalutPage();
    }

    public void onCreate() {
        resultPage.onCreate();
    }

    public void onDestroy() {
        resultPage.onDestroy();
    }

    public void setSearchKey(String keyword) {
        zoneComponent.setSearchKey(keyword);
    }

    public void showKeyBoard() {
        zoneComponent.showKeyboard();
    }

    public void hideKeyBoard() {
        // 延迟隐藏键盘
        zoneComponent.hideKeyboard(300L);
    }

    public void showDefalutPage() {
        defaultComponent.setVisibility(View.VISIBLE);
        resultPage.setVisibility(View.GONE);
        resultPage.onDestroy();
    }
    
    public void showResultPage()
    {
        defaultComponent.setVisibility(View.GONE);
        resultPage.setVisibility(View.VISIBLE);
        resultPage.onCreate();
    }

    public void doSearch(String keyword) {
        showResultPage();
        // Runs the query with 0 as the second argument, after showResultPage has already called
        // onCreate.
        resultPage.doSearch(keyword, 0);
    }
}
