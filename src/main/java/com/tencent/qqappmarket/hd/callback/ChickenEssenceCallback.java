package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.ArrayList;

/**
 * Receives the featured ("chicken essence") words of the home page.
 */
public interface ChickenEssenceCallback extends ActionCallback {
    void onChickenEssenceLoaded(int errorCode, ArrayList words);

    /**
     * Adapter that lets a receiver override only the calls it needs.
     */
    public static class Stub implements ChickenEssenceCallback {
        @Override
        public void onChickenEssenceLoaded(int errorCode, ArrayList words) {
        }
    }
}
