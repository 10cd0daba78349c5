package com.tencent.assistant.model.smartcard;

/* SKELETON */
public class SmartCardShowSettingModel {
}
