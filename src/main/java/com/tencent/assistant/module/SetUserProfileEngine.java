/*
 * Reports the two wise-download switch states, UPDATE and NEW_DOWNLOAD, to the server and records
 * in Settings whether each has been sent. updateSwitchAsync runs WiseDownloadProfileUpdater on a
 * worker thread. The request callbacks read pendingSwitchRequests, which is exposed through
 * getPendingRequests and maps sequence numbers to a type code: 1 for UPDATE, 3 for NEW_DOWNLOAD. A
 * success sets that type's sent flag, a failure clears it, and the entry is then removed. Results
 * for sequence numbers not in the map are ignored.
 */
package com.tencent.assistant.module;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE;
import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.WiseDownloadProfileUpdater;

public class SetUserProfileEngine extends BaseModuleEngine {
    private static SetUserProfileEngine instance;
    /**
     * Wrapped with Collections.synchronizedMap, so each single call on it is synchronized by
     * itself.
     */
    private Map pendingSwitchRequests;

    public static Map getPendingRequests(SetUserProfileEngine engine) {
        return engine.pendingSwitchRequests;
    }

    private SetUserProfileEngine() {
        this.pendingSwitchRequests = Collections.synchronizedMap(new HashMap());
    }

    public static synchronized SetUserProfileEngine getInstance() {
        if(instance == null) {
            instance = new SetUserProfileEngine();
        }

        return instance;
    }

    /**
     * Returns at once; the work runs in WiseDownloadProfileUpdater on a TemporaryThreadManager
     * thread.
     */
    public void updateSwitchAsync(boolean enabled, WISE_DOWNLOAD_SWITCH_TYPE type) {
        TemporaryThreadManager.getInstance().execute(new WiseDownloadProfileUpdater(this, type, enabled));
    }

    /**
     * Each switch is checked on its own, so a call starts zero, one or two updates.
     */
    public void ensureSwitchesSet() {
        // The local holds the "sent to server" flag; a type not yet sent is sent with the state
        // its switch has now.
        boolean updateEnabled = Settings.getInstance().isWiseSwitchSentToServer(WISE_DOWNLOAD_SWITCH_TYPE.UPDATE);
        if(!updateEnabled) {
            SetUserProfileEngine.getInstance().updateSwitchAsync(Settings.getInstance().isWiseShowSwitchOn(WISE_DOWNLOAD_SWITCH_TYPE.UPDATE), WISE_DOWNLOAD_SWITCH_TYPE.UPDATE);
        }

        updateEnabled = Settings.getInstance().isWiseSwitchSentToServer(WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD);
        if(!updateEnabled) {
            SetUserProfileEngine.getInstance().updateSwitchAsync(Settings.getInstance().isWiseShowSwitchOn(WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD), WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD);
        }
    }

    @Override
    protected void onRequestSucceeded(int seqNo, JceStruct jcerequest, JceStruct jceresponse) {
        if(this.pendingSwitchRequests.containsKey(Integer.valueOf(seqNo))) {
            int requestType = ((Integer)this.pendingSwitchRequests.get(Integer.valueOf(seqNo))).intValue();
            // Codes other than 1 and 3 change no flag, but their entry is still removed.
            if(requestType == 1) {
                Settings.getInstance().setWiseSwitchSentToServer(WISE_DOWNLOAD_SWITCH_TYPE.UPDATE, true);
            }
            else if(requestType == 3) {
                Settings.getInstance().setWiseSwitchSentToServer(WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD, true);
            }

            this.pendingSwitchRequests.remove(Integer.valueOf(seqNo));
            Log.v("SetUserProfileEngine", "onRequestSuccessed");
        }
    }

    @Override
    protected void onRequestFailed(int seqNo, int errCode, JceStruct jcerequest, JceStruct jceresponse) {
        // A failed send clears the sent flag, so the next ensureSwitchesSet sends that switch
        // again.
        if(this.pendingSwitchRequests.containsKey(Integer.valueOf(seqNo))) {
            int requestType = ((Integer)this.pendingSwitchRequests.get(Integer.valueOf(seqNo))).intValue();
            if(requestType == 1) {
                Settings.getInstance().setWiseSwitchSentToServer(WISE_DOWNLOAD_SWITCH_TYPE.UPDATE, false);
            }
            else if(requestType == 3) {
                Settings.getInstance().setWiseSwitchSentToServer(WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD, false);
            }

            this.pendingSwitchRequests.remove(Integer.valueOf(seqNo));
        }
    }
}
