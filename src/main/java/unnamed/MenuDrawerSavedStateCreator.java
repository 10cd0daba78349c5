/*
 * Lets Android's parcel system rebuild the menu drawer's saved state: single objects come from the
 * state's parcel constructor, arrays are new arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.component.drawermenu.MenuDrawer;

public final class MenuDrawerSavedStateCreator implements Parcelable.Creator<MenuDrawer.SavedState> {

	public MenuDrawer.SavedState createFromParcel(Parcel in) {
		return new MenuDrawer.SavedState(in);
	}

	public MenuDrawer.SavedState[] newArray(int size) {
		return new MenuDrawer.SavedState[size];
	}

}
