/*
 * Watches edits to the search box. After each change, it drops the hint state when both a hint and
 * cached text are set. It then either uses up a suggest-disabled flag or lets the component handle
 * the text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.assistant.component.SearchZoneComponent;

public class SearchZoneTextWatcher implements TextWatcher{
	final SearchZoneComponent component;
	
	public SearchZoneTextWatcher(SearchZoneComponent searchZone) {
		component = searchZone;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {
		//如果之前有提示文字，并且有输入文字，那么恢复正常地状态
		if(!TextUtils.isEmpty(SearchZoneComponent.getHintContent(component)) && !TextUtils.isEmpty(SearchZoneComponent.getTextContent(component))) {
			// The hint is removed from the box and both stored fields are set to "", so the next
			// edit does not enter this branch again.
			SearchZoneComponent.searchBoxOf(component).setHint("");
			SearchZoneComponent.setHintContent(component, "");
			SearchZoneComponent.setTextContent(component, "");
		}
        //处理文字变化相关的suggest逻辑
        if(!SearchZoneComponent.isSuggestEnabled(component)) {
        	SearchZoneComponent.setSuggestEnabled(component, true);
        } else {
        	component.handleTextChange();
        }
	}
}
