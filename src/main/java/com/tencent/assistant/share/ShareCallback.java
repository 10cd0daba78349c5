/*
 * Marker type that adds nothing to ActionCallback, giving share callbacks their own type.
 */
package com.tencent.assistant.share;

import com.tencent.assistant.module.callback.ActionCallback;

public interface ShareCallback extends ActionCallback {
}
