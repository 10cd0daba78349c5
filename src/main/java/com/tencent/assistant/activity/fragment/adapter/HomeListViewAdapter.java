/*
 * Empty class with no members, holding no state or behavior.
 */
package com.tencent.assistant.activity.fragment.adapter;

public class HomeListViewAdapter
{
}
