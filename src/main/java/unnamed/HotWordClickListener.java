/*
 * Handles a tap on a hot word in the default search view. A tap that ViewUtils.isRapidClick flags
 * is dropped. A link-type hot word sets the component's search key, source and extra, reports
 * statistics and starts LinkProxyActivity with its resource id as the intent data. Any other hot
 * word is reported and searched by its name.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SearchDefaultComponent;
import com.tencent.assistant.component.SearchHotWordView;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.HotWord;

public class HotWordClickListener implements View.OnClickListener
{
	final SearchDefaultComponent component;
	
	public HotWordClickListener(SearchDefaultComponent component)
    {
      this.component = component;
    }
    
    @Override
    public void onClick(View view)
    {
        if (ViewUtils.isRapidClick())
            return;
        
        // Stays empty unless a non-link hot word has a name, so a view that is not a
        // SearchHotWordView leads to no search.
        String hotwordStr = "";
        if ((view instanceof SearchHotWordView))
        {
          SearchHotWordView hotWordView = (SearchHotWordView)view;
          if (hotWordView != null)
          {
            HotWord hotWord = hotWordView.getHotWord();
            if (hotWord != null)
            {
              // Type "4" hot words open a link instead of running a search
              if (hotWord.getType().equals("4"))
              {
                try
                {
                  // The component's host context both builds and launches the intent.
                  Intent intent = new Intent(SearchDefaultComponent.getHostContext(component), LinkProxyActivity.class);
                  intent.setData(Uri.parse(hotWord.getResourceId()));
                  // Key and source come from the component's page ids and are then copied into
                  // path1 and path2, so the extras and the report carry the same values. The extra
                  // is cleared to null.
                  SearchDefaultComponent.setSearchKey(component, SearchDefaultComponent.getAppPageId(component));
                  SearchDefaultComponent.setSearchSource(component, SearchDefaultComponent.getGamePageId(component));
                  SearchDefaultComponent.setSearchExtra(component, null);
                  intent.putExtra("path1", SearchDefaultComponent.getSearchKey(component));
                  intent.putExtra("path2", SearchDefaultComponent.getSearchSource(component));
                  intent.putExtra("path3", SearchDefaultComponent.getSearchExtra(component));
                  // Reported before startActivity, so a launch that throws is still counted.
                  StatisticManager.reportDetailed(SearchDefaultComponent.getAppPageId(component), SearchDefaultComponent.getGamePageId(component), null, null, null, null, "2", SearchDefaultComponent.getSearchKey(component), SearchDefaultComponent.getSearchSource(component), SearchDefaultComponent.getSearchExtra(component), null, null, "1");
                  SearchDefaultComponent.getHostContext(component).startActivity(intent);
                  // The second report is sent only when key and source equal these two exact
                  // strings; the isEmpty checks keep equals from running on null.
                  if ((!TextUtils.isEmpty(SearchDefaultComponent.getSearchKey(component)))
                     && (!TextUtils.isEmpty(SearchDefaultComponent.getSearchSource(component)))
                     && (SearchDefaultComponent.getSearchKey(component).equals("_1_9"))
                     && (SearchDefaultComponent.getSearchSource(component).equals("_1_12"))
                  )
                    StatisticManager.reportSevenFields(SearchDefaultComponent.getSearchKey(component), SearchDefaultComponent.getSearchSource(component), null, null, null, null, "6");
                  
                  // Returning here skips the name search below. If anything above throws, the
                  // catch logs it and hotwordStr is still empty, so no search runs.
                  return;
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
                
              } 
              else 
              {
            	  // A null or empty name leaves nothing to search, which the isEmpty check below
            	  // catches.
            	  hotwordStr = hotWord.getName();
              }
            }
          }
        }    
        if (!TextUtils.isEmpty(hotwordStr))
        {
            // Reports with the hot word in the fourth field, then runs the search with the same
            // text.
            StatisticManager.reportDetailed(SearchDefaultComponent.getAppPageId(component), null, null, hotwordStr, null, null, "2", null, null, null, null, null, "1");
            component.doSearch(hotwordStr);  
        }
    }
}
