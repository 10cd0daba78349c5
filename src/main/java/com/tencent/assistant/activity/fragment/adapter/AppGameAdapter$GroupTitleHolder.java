package com.tencent.assistant.activity.fragment.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a group row's header, title and more-button views so rebinding skips lookups.
 */
public class AppGameAdapter$GroupTitleHolder
{
	View headerView = null;
	TextView titleText = null;
	View moreButton = null;
	final AppGameAdapter owner;

	public AppGameAdapter$GroupTitleHolder(AppGameAdapter adapter)
	{
		owner = adapter;
	}
}
