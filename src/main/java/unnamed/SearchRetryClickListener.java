/*
 * Retry button on the search default view: a click asks the component to load its data again
 * through loadData.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SearchDefaultComponent;

public class SearchRetryClickListener implements View.OnClickListener
{
	final SearchDefaultComponent component;
	
	public SearchRetryClickListener(SearchDefaultComponent component){
		this.component = component;
	}
	
	
	@Override
	public void onClick(View v)
    {
		component.loadData();
    }
  }
