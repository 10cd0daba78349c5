package com.tencent.assistant.kapalaiadapter;

/**
 * Switches that turn off a device adaptation when it misbehaves on a device. Both adaptations are
 * on until a switch is set.
 */
public class MobileIssueSettings {

    /**
     * True: DeviceUtils.getImsi keeps the plain system IMSI and does not ask KapalaiAdapterUtil.
     */
    public static volatile boolean disableImsiAdapter = false;

    /**
     * True: the shortcut check skips the device launcher's own favorites table.
     */
    public static volatile boolean skipAdapterShortcutQuery = false;
}
