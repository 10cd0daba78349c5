/*
 * Parcelable creator callbacks that rebuild DirectionalViewPager.SavedState from a Parcel with the
 * supplied class loader, and allocate typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.view.DirectionalViewPager;

public final class DirectionalViewPagerSavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public DirectionalViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new DirectionalViewPager.SavedState(parcel, classLoader);
    }

    @Override
    public DirectionalViewPager.SavedState[] newArray(int size) {
        return new DirectionalViewPager.SavedState[size];
    }
}
