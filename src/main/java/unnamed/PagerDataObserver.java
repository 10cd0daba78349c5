/*
 * Adapter data observer that makes the DirectionalViewPager refresh on both a data change and an
 * invalidation.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v4.view.DirectionalViewPager;

public class PagerDataObserver
	extends DataSetObserver
{

	private PagerDataObserver(DirectionalViewPager viewPager)
	{
		super();
		pager = viewPager;
	}

	/**
	 * The second argument is ignored; this constructor only delegates to the private one.
	 */
	public PagerDataObserver(DirectionalViewPager viewPager, ItemOrderComparator unused)
	{
		this(viewPager);
	}

	@Override
	public void onChanged()
	{
		pager.onAdapterDataChanged();
	}

	@Override
	public void onInvalidated()
	{
		pager.onAdapterDataChanged();
	}

	final DirectionalViewPager pager;
}
