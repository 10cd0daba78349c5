/*
 * Interface with no members; it declares nothing an implementer must provide.
 */
package com.tencent.assistant.module.nac;

public interface INACListener
{
}
