package com.tencent.assistant.localres.itf;

/**
 *
 * 说明 ：垃圾扫描管理接口
 *
 */
public interface ILocalGbgManager {


}
