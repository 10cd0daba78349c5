package com.tencent.assistant.spacecleanup;

public enum SpaceCleanItem$State {
    /**
     * A new or reset item starts at inProcess, not undefined.
     */
    undefined, inProcess, warning, ok;
}
