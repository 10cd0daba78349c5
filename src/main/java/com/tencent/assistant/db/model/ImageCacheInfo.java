/*
 * Subclass of AppImageInfo that adds no fields or methods of its own.
 */
package com.tencent.assistant.db.model;

public class ImageCacheInfo extends AppImageInfo {

}
