/*
 * The display variants a ProgressButton can take from its layout attribute.
 */
package com.tencent.assistant.component.AppUIStyle;

public enum AppUIStyle {
    Large,
    Normal,
    Small,
    NormalSimple,
    UpdateOnly;
}
