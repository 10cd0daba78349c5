package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordabex.accelerate.adpter.MobileAccelerateAdapter;

/**
 * Views of one MobileAccelerateAdapter row, kept as the row's tag.
 */
public class MobileAccelerateViewHolder {
    public TextView nameView;
    public TextView checkBox;
    public ImageView icon;
    public TextView sizeView;
    public View headerDivider;
    public View footerDivider;
    public View separator;
    public View leadingSpacer;

    // The owner arguments only mirror the adapter's call; nothing is kept.
    public MobileAccelerateViewHolder(MobileAccelerateAdapter adapter, Object unused) {
    }
}
