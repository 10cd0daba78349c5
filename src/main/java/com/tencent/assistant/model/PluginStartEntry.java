/*
 * An empty Serializable class whose instances carry no fields of their own.
 */
package com.tencent.assistant.model;

import java.io.Serializable;

public class PluginStartEntry implements Serializable{

}
