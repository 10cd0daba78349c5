package com.tencent.assistant.localres.itf;

/**
 *
 * 说明 ：媒体资源
 *
 */
public interface ILocalMediaManager {


}
