package com.tencent.assistant.model.smartcard;

import com.tencent.assistant.model.SimpleAppModel;

/**
 * One app entry of a personalized card; its name is spelled differently from
 * SmartCardPersonalizedModel.
 */
public class SmartCardPersonnalizedItemModel
{
    public SimpleAppModel app;
}
