package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;

/**
 * Despite its name, this only runs the fragment's scan retry check.
 */
public class FragmentRefreshTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public FragmentRefreshTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SpaceCleanupFragment.retryScanIfNeeded(fragment);
    }
}
