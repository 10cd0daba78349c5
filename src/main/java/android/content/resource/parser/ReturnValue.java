/*
 * Holds a public array of result items, which is null until assigned, and a private raw list.
 */
package android.content.resource.parser;

import java.util.ArrayList;

import unnamed.ResultItem;

public class ReturnValue {
	public ResultItem[] results = null;
	private ArrayList items = new ArrayList();
}
