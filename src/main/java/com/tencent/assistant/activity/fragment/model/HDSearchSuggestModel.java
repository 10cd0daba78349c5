/*
 * Plain holder pairing a hot-word list with a suggestion list.
 */
package com.tencent.assistant.activity.fragment.model;

import java.util.ArrayList;

public class HDSearchSuggestModel {
	public ArrayList hotWords;
	public ArrayList suggestions;
}
