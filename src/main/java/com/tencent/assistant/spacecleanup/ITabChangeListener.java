/*
 * Callback pair telling a tab's content when it is shown or hidden.
 */
package com.tencent.assistant.spacecleanup;

public interface ITabChangeListener {
    void onTabShown();
    void onTabHidden();
}
