package com.tencent.assistant.component;

import com.tencent.assistant.spacecleanup.SpaceCleanItem;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter$ScanFinishedChildModel;

/**
 * Receives changes to one child item or a whole group; both the list adapter and the pinned group
 * bar are given this listener.
 */
public interface SCUScanFinishedView$INotifyDataChange {
    void childChange(SpaceCleanUIDataCenter$ScanFinishedChildModel childModel);

    void groupChange(SpaceCleanItem groupModel);
}
