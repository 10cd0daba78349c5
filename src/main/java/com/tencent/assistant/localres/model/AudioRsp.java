/*
 * Empty model class that declares no fields or methods at all.
 */
package com.tencent.assistant.localres.model;

public class AudioRsp {
}
