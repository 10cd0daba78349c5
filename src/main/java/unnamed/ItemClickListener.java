package unnamed;

import android.view.View;

import com.tordabex.accelerate.R;
import com.tordabex.accelerate.adpter.MobileAccelerateAdapter;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;

/**
 * Row click in MobileAccelerateAdapter: flips the app's selected flag, shows it on the check view
 * (checked means it will be accelerated) and tells the adapter.
 */
public class ItemClickListener implements View.OnClickListener {
    final MobileAccelerateAdapter adapter;

    public ItemClickListener(MobileAccelerateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View row) {
        MobileAccelerateViewHolder holder = (MobileAccelerateViewHolder) row.getTag();
        MobileAccelerateAppInfo info = (MobileAccelerateAppInfo) holder.checkBox.getTag(R.id.mobileaccelerate_appinfo);
        if (info == null) {
            return;
        }
        info.setSelected(!info.isSelected());
        holder.checkBox.setSelected(!info.isSelected());
        adapter.onSelectAllChanged(!info.isSelected());
    }
}
