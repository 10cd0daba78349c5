package com.tencent.assistant.localres;

/**
 * Common base of the local media loaders (images, audio and video). The loaders declare nothing
 * of their own and nothing in the app creates one, so the base holds nothing either.
 */
public class LocalMediaLoader {
}
