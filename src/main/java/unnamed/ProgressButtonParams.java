/*
 * Holds a progress value and progress type for a ProgressButton.
 */
package unnamed;

import com.tencent.assistant.component.AppUIStyle.ProgressButton;

public class ProgressButtonParams {
    final ProgressButton button;
    public int progress;
    public ProgressButton.ProgressType progressType;

    public ProgressButtonParams(ProgressButton owner, int progress, ProgressButton.ProgressType type) {
        this.button = owner;
        this.progress = progress;
        this.progressType = type;
    }

    /**
     * Defaults the type to Normal, e.g. (b, 40) equals (b, 40, ProgressType.Normal).
     */
    public ProgressButtonParams(ProgressButton owner, int progress) {
        this(owner, progress, ProgressButton.ProgressType.Normal);
    }
}
