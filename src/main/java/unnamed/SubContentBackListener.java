/*
 * Back control for a sub-content fragment. It asks the hosting MainFrameActivity to initialise its
 * screen observer. With any other host activity, or with none, nothing happens.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.activity.fragment.SubContentFragment;

public class SubContentBackListener implements View.OnClickListener {
    final SubContentFragment subContentFragment;

    public SubContentBackListener(SubContentFragment f) {
        this.subContentFragment = f;
    }

    @Override
    public void onClick(View v) {
        if (this.subContentFragment.getActivity() instanceof MainFrameActivity) {
            ((MainFrameActivity) this.subContentFragment.getActivity()).initScreenObserver();
        }
    }
}
