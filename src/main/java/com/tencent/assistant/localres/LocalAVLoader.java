package com.tencent.assistant.localres;

/**
 * 音视频加载器
 */
public class LocalAVLoader extends LocalMediaLoader {

}
