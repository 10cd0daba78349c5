/*
 * On click, sends a detailed statistics report built from the component's three stat paths, then
 * starts the self-update through the component.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SelfUpdateComponent;

public class SelfUpdateClickListener implements View.OnClickListener {
	final SelfUpdateComponent component;
	
	public SelfUpdateClickListener(SelfUpdateComponent selfUpdateComponent) {
		component = selfUpdateComponent;
	}

	@Override
	public void onClick(View v) {
        // Paths 1 and 2 fill both field groups of the report, while path 3 appears only in the
        // second group.
        StatisticManager.reportDetailed(SelfUpdateComponent.getStatPath1(component), SelfUpdateComponent.getStatPath2(component), null, null, null, null, "4",
                SelfUpdateComponent.getStatPath1(component), SelfUpdateComponent.getStatPath2(component), SelfUpdateComponent.getStatPath3(component), null, null, "1");
        component.startSelfUpdate();
	}
}
