/*
 * Handles the shortcut list loaded for the main frame. On success with a non-empty list, it stores
 * the list on the activity and compares each item with those read from the ShortCutTable. It adds
 * each one that has no match, then passes the table's list to createShortCutsFor.
 */
package unnamed;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.db.table.ShortCutTable;
import com.tencent.assistant.module.callback.ShortCutCallback;
import com.tencent.assistant.protocol.jce.DesktopShortCut;

import java.util.ArrayList;

public class MainFrameShortCutCallback extends ShortCutCallback.Stub {

	final MainFrameActivity activity;
	
	public MainFrameShortCutCallback(MainFrameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShortCutsLoaded(int seq, int errorCode,
			ArrayList shortCuts) {
		// Any non-zero error code leaves the table, the stored list and all shortcuts unchanged.
		if (errorCode != 0) {
			return;
		}
		

		// The table is created lazily and kept on the activity, so later callbacks reuse it.
		if (MainFrameActivity.getShortCutTable(activity) == null) {
			MainFrameActivity.setShortCutTable(activity, new ShortCutTable());
		}

		ArrayList dbsortCuts = MainFrameActivity
				.getShortCutTable(activity).getShortCuts();
		
		if (shortCuts != null && shortCuts.size() > 0) {
			
			MainFrameActivity.setShortCutList(activity, shortCuts);

			for (int i = 0; i < shortCuts.size(); i++) {
				DesktopShortCut sc = (DesktopShortCut) shortCuts.get(i);
				
				// If the table has no entries, every loaded item is added. Otherwise an item is
				// added only when compareShortCuts matches none of the entries. For example,
				// loaded [A, B] against stored [A] adds B only.
				if ((dbsortCuts != null) && dbsortCuts.size() != 0) {
					boolean sign = false;


					for (int j = 0; j < dbsortCuts.size(); j++) {
						DesktopShortCut dbShortCut = (DesktopShortCut) dbsortCuts.get(j);
						if (MainFrameActivity.compareShortCuts(activity, sc, dbShortCut)) {
							sign = true;
						}
					}
					if (sign == false) {
						
						MainFrameActivity.addShortCutFor(activity, sc);
					}
					

				}
				else {
					
					MainFrameActivity.addShortCutFor(activity, sc);
				}
			}
		
			// This runs only when the loaded list was non-empty, and it receives the list read
			// before any additions.
			MainFrameActivity.createShortCutsFor(activity, dbsortCuts);
		}
	}
}
