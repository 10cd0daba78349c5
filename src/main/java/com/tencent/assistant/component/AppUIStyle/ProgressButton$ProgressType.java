package com.tencent.assistant.component.AppUIStyle;

/**
 * loadStateConfigs picks a type for each app state.
 */
public enum ProgressButton$ProgressType {
    //进度圈不显示
    InVisible,
    //进度圈显示，根据下载进度逐渐渲染填充
    Normal,
    //进度圈显示，进度为100%，必须满填充
    FullFill
}
