package com.tencent.assistant.localres;

/**
 * 图像加载器基类。
 */
public class BaseLocalImageLoader extends LocalMediaLoader {

}
