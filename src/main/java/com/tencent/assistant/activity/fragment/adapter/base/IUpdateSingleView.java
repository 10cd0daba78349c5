/*
 * Declares an interface with no members.
 */
package com.tencent.assistant.activity.fragment.adapter.base;

public abstract interface IUpdateSingleView
{
}
