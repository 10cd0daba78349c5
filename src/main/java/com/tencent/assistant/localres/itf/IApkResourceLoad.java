package com.tencent.assistant.localres.itf;

/**
 *
 * 说明 ：应用管理 应用信息加载接口
 *
 */
public interface IApkResourceLoad {


}
