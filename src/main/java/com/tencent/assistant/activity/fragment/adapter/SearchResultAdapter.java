/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.assistant.activity.fragment.adapter;

public class SearchResultAdapter
{
}
