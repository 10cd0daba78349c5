/*
 * Opens SearchActivity from the action bar and chooses its extra by the id of the clicked view.
 * The search button passes the recommended word as "search_content", the search text passes its
 * own text as "hint_content", and the menu button passes the recommended word as "hint_content".
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.view.View;

import com.tencent.assistant.activity.SearchActivity;
import com.tencent.assistant.component.TXActionBar;
import com.tencent.assistant.manager.SearchRecommendWordsManager;
import com.tencent.assistant.utils.XLog;

public class ActionBarSearchClickListener implements View.OnClickListener {
	final TXActionBar actionBar;
	
	public ActionBarSearchClickListener(TXActionBar txActionBar) {
		actionBar = txActionBar;
	}

	@Override
	public void onClick(View v) {
		// This stays null when the search text is null or empty, and then the first two cases add
		// no extra.
		String hint_content = null;
        Intent intent = new Intent(actionBar.getContext(),SearchActivity.class);
        
        CharSequence text = TXActionBar.getSearchText(actionBar).getText();
        if(text != null && text.length() > 0) {
        	hint_content = text.toString();
        }
        
        XLog.debug("xfl", "onClick search_hint_content = " + hint_content);
        XLog.debug("xfl", "onClick getRightWord = " + SearchRecommendWordsManager.getInstance().getRightWord());
        
        // Any other view id matches no case, so the activity starts with no extra.
        switch(v.getId()) {
	        case R.id.search_button:
	            if (hint_content != null && hint_content.length() > 0) {
	                // The recommended word is sent here, not the box text, but only when the box
	                // text is non-empty.
	                intent.putExtra("search_content",SearchRecommendWordsManager.getInstance().getRightWord());
	            }
	            break;
	        case R.id.search_text:
	            if (hint_content != null && hint_content.length() > 0) {
	                intent.putExtra("hint_content",hint_content);
	            }
	            break;
	        case R.id.seach_menu_button:
	            // This case has no emptiness check, so the extra is added whatever getRightWord
	            // returns.
	            intent.putExtra("hint_content",SearchRecommendWordsManager.getInstance().getRightWord());
	            break;
        }
        
        actionBar.getContext().startActivity(intent);
	}
}
