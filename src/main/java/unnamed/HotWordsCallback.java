/*
 * Maps a hot-words load result onto the search component. Code 0 with a non-empty list shows the
 * content and fills in the hot words. Code 0 with a null or empty list shows error page 1, -800
 * shows error page 3, and any other code shows error page 2.
 */
package unnamed;

import com.tencent.assistant.component.SearchDefaultComponent;
import com.tencent.assistant.module.callback.HDSearchHotWordsCallback;

import java.util.ArrayList;

public class HotWordsCallback implements HDSearchHotWordsCallback
{
	final SearchDefaultComponent component;

    public HotWordsCallback(SearchDefaultComponent component)
    {
      this.component = component;
    }
    
    @Override
    public void onHotWordsLoaded(int ret, ArrayList hotWordsData)
    {
    	if (ret == 0 )
        {
       		if (hotWordsData != null && hotWordsData.size() > 0 ) 
            {
       			component.showContent(true);
       			component.updateHotWords(hotWordsData);
            } 
        	else 
        	{
       			component.showErrorPage(1);
        	}
        	
        } 
        else if (-800 == ret)
        {
        	component.showErrorPage(3);
        } 
        else 
        {
        	component.showErrorPage(2);
        }
    }
  }
