/*
 * Holds a list row's root view and title text view; both start null and are filled in by callers.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    public View rootView;
    public TextView titleView;

    private ViewHolder() {
    }

    public ViewHolder(ViewHolderAccessor accessor) {
        this();
    }
}
