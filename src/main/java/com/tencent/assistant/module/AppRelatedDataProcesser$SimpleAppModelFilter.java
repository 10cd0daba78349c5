package com.tencent.assistant.module;

import com.tencent.assistant.model.SimpleAppModel;

/**
 * Return true to drop a model from a converted card list.
 */
public interface AppRelatedDataProcesser$SimpleAppModelFilter {
    boolean isExcluded(SimpleAppModel simpleAppModel);
}
