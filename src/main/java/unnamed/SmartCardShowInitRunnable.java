package unnamed;

import com.tencent.assistant.manager.smartcard.SmartCardShowController;

/**
 * Prepares the card controller off the calling thread: the judges first, so the settings loaded
 * next find theirs, then outdated show records are dropped before the rest are loaded.
 */
public class SmartCardShowInitRunnable implements Runnable {
    final SmartCardShowController controller;

    public SmartCardShowInitRunnable(SmartCardShowController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        SmartCardShowController.callRegisterControllers(this.controller);
        SmartCardShowController.callClearOldRecords(this.controller);
        SmartCardShowController.callLoadSettings(this.controller);
        SmartCardShowController.callLoadRecords(this.controller);
    }
}
