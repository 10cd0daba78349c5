package com.tencent.assistant.kapalaiadapter;

/**
 * Device models that need their own handling, by maker. Each constant is the model name with
 * spaces and dashes as underscores and a leading underscore.
 */
public interface IMoblieModelConfig {

    enum SONY {
        _MT15I, _LT26I, _LT26II
    }

    enum BBK {
        _VIVO_S7T, _VIVO_S11T, _VIVO_X1ST, _VIVO_Y3T
    }

    enum COOLPAD {
        _7230_B, _7260, _COOLPAD_7235
    }

    enum YULONG {
        _8020, _8022, _8060, _5860A
    }

    enum XIAOMI {
        _MI_1S, _2013022
    }

    enum ZTE {
        _ZTE_V889D
    }

    enum HTC {
        _HTC_T328D, _HTC_T328T, _HTC_T328W, _HTC_T528T, _HTC_T528W, _HTC_INCREDIBLE_S, _HTC_EVO_3D_X515m
    }

    enum SAMSUNG {
        _GT_I9300, _GT_I9082
    }
}
