/*
 * Opens SearchActivity from a popup's search bar, choosing the extras by which view was clicked.
 * The current hint text and the manager's right word are read on every click and logged at debug
 * level. Nothing happens when the activity has no search hint view.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.view.View;

import com.tencent.assistant.activity.PopupActivityBase;
import com.tencent.assistant.activity.SearchActivity;
import com.tencent.assistant.manager.SearchRecommendWordsManager;
import com.tencent.assistant.utils.XLog;

public class PopupSearchClickListener implements View.OnClickListener {
    final PopupActivityBase activity;

    public PopupSearchClickListener(PopupActivityBase popupActivityBase) {
        this.activity = popupActivityBase;
    }

    @Override
    public void onClick(View view) {
        if (PopupActivityBase.getSearchHintView(this.activity) != null) {
            Intent intent = new Intent(this.activity, SearchActivity.class);
            CharSequence text = PopupActivityBase.getSearchHintView(this.activity).getText();
            // An empty hint is treated like a missing one, so hintText is either null or
            // non-empty.
            String hintText = (text == null || text.length() <= 0) ? null : text.toString();
            StringBuilder sb = new StringBuilder();
            sb.append("onClick search_hint_content = ");
            sb.append(hintText);
            XLog.debug("xfl", sb.toString());
            StringBuilder rightWordLog = new StringBuilder();
            rightWordLog.append("onClick getRightWord = ");
            rightWordLog.append(SearchRecommendWordsManager.getInstance().getRightWord());
            XLog.debug("xfl", rightWordLog.toString());
            switch (view.getId()) {
                case R.id.search_icon /*{ENCODED_INT: R.id.search_icon}*/:
                    // The search icon sends the right word as search_content, but only while a
                    // hint is shown; with no hint, the search opens with no extra.
                    if (hintText != null && hintText.length() > 0) {
                        intent.putExtra("search_content", SearchRecommendWordsManager.getInstance().getRightWord());
                    }
                    break;
                case R.id.input_click_area /*{ENCODED_INT: R.id.input_click_area}*/:
                    // The input area passes the visible hint text itself under hint_content.
                    if (hintText != null && hintText.length() > 0) {
                        intent.putExtra("hint_content", hintText);
                    }
                    break;
                case R.id.search_key /*{ENCODED_INT: R.id.search_key}*/:
                    // The search key sends the right word as hint_content even when no hint is
                    // shown; any other view id starts SearchActivity with no extras.
                    intent.putExtra("hint_content", SearchRecommendWordsManager.getInstance().getRightWord());
                    break;
            }
            this.activity.startActivity(intent);
        }
    }
}
