package unnamed;

import com.tencent.assistant.AppConst;

/**
 * Confirmation dialog that runs its action when the right (confirm) button is pressed.
 */
public class RunnableDialogInfo extends AppConst.TwoBtnDialogInfo {

    final Runnable okRunnable;

    public RunnableDialogInfo(Runnable okRunnable) {
        this.okRunnable = okRunnable;
    }

    @Override
    public void onLeftClick() {
        // Declining leaves everything as it is.
    }

    @Override
    public void onRightClick() {
        if (this.okRunnable != null) {
            this.okRunnable.run();
        }
    }

    @Override
    public void onCancel() {
        // Same as declining.
    }
}
