/*
 * Calls the controller's saveSetting with one setting when run, so the code that schedules it
 * decides which thread does the save.
 */
package unnamed;

import com.tencent.assistant.manager.smartcard.SmartCardShowController;
import com.tencent.assistant.model.smartcard.SmartCardShowSettingModel;

/**
 * Persists a card's show setting off the calling thread.
 */
public class SmartCardSettingSaveRunnable implements Runnable {
    final SmartCardShowController controller;
    final SmartCardShowSettingModel setting;

    public SmartCardSettingSaveRunnable(SmartCardShowController controller, SmartCardShowSettingModel setting) {
        this.controller = controller;
        this.setting = setting;
    }

    @Override
    public void run() {
        // Only a reference to the setting is held, so any changes made to it before run are what
        // get saved.
        this.controller.saveSetting(this.setting);
    }
}
