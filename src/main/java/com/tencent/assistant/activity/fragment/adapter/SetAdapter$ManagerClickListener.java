package com.tencent.assistant.activity.fragment.adapter;

/**
 * Marker interface; it declares no members.
 */
public abstract interface SetAdapter$ManagerClickListener
{
}
