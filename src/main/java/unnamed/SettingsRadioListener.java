/*
 * Maps the checked radio button on the settings screen to a server address index, which is stored
 * through Settings. Unknown ids change nothing.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.widget.RadioGroup;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.SetFragment;
import com.tencent.assistant.utils.XLog;

public class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {

    final SetFragment settingsFragment;

    public SettingsRadioListener(SetFragment f) {
        this.settingsFragment = f;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        XLog.debug("Config", "checkedId = " + checkedId);
        // Each case returns at once, so a single index is written per change. For example,
        // checking the prepub_config button stores 1, and checking official_config stores 7.
        switch (checkedId) {
            case R.id.informal_config /*R.id.informal_config*/:
                Settings.getInstance().setServerAddress(0);
                return;
            case R.id.prepub_config /*R.id.prepub_config*/:
                Settings.getInstance().setServerAddress(1);
                return;
            case R.id.official_config /*R.id.official_config*/:
                Settings.getInstance().setServerAddress(7);
                return;
            default:
                return;
        }
    }
}
