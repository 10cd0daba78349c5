package com.tencent.assistant.component;

public interface TaskmgrCard$StateChangedListener {
    /**
     * Called without arguments; the listener must read the new state from the card itself.
     */
    public void onStateChange();
}
