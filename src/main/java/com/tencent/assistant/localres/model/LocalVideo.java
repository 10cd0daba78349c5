/*
 * LocalMedia subtype that adds nothing beyond the inherited path field.
 */
package com.tencent.assistant.localres.model;

public  class LocalVideo extends LocalMedia {

}
