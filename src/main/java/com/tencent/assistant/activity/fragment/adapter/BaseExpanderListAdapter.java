/*
 * Empty abstract base over BaseExpandableListAdapter that suppresses the sparse-array lint
 * warning.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.annotation.SuppressLint;
import android.widget.BaseExpandableListAdapter;

@SuppressLint({"UseSparseArrays"})
public abstract class BaseExpanderListAdapter
  extends BaseExpandableListAdapter
{
}
