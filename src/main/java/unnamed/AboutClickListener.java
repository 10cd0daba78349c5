/*
 * Opens the device info dialog of the given AboutFragment when the attached view is clicked, by
 * passing the fragment to its static invokeShowDeviceInfoDialog.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.fragment.AboutFragment;

public class AboutClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    public AboutClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        AboutFragment.invokeShowDeviceInfoDialog(this.fragment);
    }
}
