package com.tencent.assistant.activity.fragment.base;

import android.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class TXBaseFragment extends Fragment {

    public TXBaseFragment() {
    }
}
