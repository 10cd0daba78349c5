/*
 * Declares a BaseManager subclass that adds no members of its own.
 */
package com.tencent.assistant.manager;

import com.tencent.assistant.localres.BaseManager;

public class AppCardDataManager extends BaseManager {
}
