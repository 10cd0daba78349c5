package com.tencent.assistant.spacecleanup;

import com.tencent.qqappmarket.hd.tmslite.SDRubbish;
import com.tencent.qqappmarket.hd.tmslite.TmsliteManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Cleans the selected items on a worker thread. Item type 2 is cleared as a whole, and the other
 * types path by path.
 */
public class SpaceCleanupFragment$SpaceCleanThread
    implements Runnable
{

    final SpaceCleanupFragment fragment;
    volatile boolean cleanRequested;
    volatile boolean running;

    public SpaceCleanupFragment$SpaceCleanThread(SpaceCleanupFragment fragment)
    {
        super();
    	this.fragment = fragment;
        cleanRequested = false;
        running = false;
    }

    @Override
    public void run()
    {
        running = true;
		if (SpaceCleanupFragment.getDataCenter(fragment).getSelectedSize(2) > 0L && TmsliteManager.getInstance().clearAppsCache())
        {
			// When clearing succeeds, the whole selected size of type 2 counts as cleaned.
			SpaceCleanupFragment.getDataCenter(fragment).setCleanedSize(2, SpaceCleanupFragment.getDataCenter(fragment).getSelectedSize(2));
			fragment.notifyCleaningProgress();
        }
		int k = SpaceCleanUIDataCenter.ITEM_TYPES.length;
		for (int j = 0; j < k; j++) {

			int i = SpaceCleanUIDataCenter.ITEM_TYPES[j];
			if (i == 2) continue;

			ArrayList rubbishs = SpaceCleanupFragment.getDataCenter(fragment).getSelectedChildren(i);
			if (rubbishs != null)
			{
				long cleanedSize = 0L;
				long remainSize = 0L;
				for (Iterator iterator = rubbishs.iterator(); iterator.hasNext();)
				{
					SDRubbish rubbish = (SDRubbish)iterator.next();
					// A size counts as cleaned when cleanRubbish succeeds and as remaining
					// otherwise. Progress goes out after each item: for sizes 10 and 5 with the
					// second failing, cleaned is 10 and remaining 5.
					if (isSystemRubbish(rubbish))
						cleanedSize += rubbish.size;
					else
						remainSize += rubbish.size;
					SpaceCleanupFragment.getDataCenter(fragment).setCleanedSize(i, cleanedSize);
					SpaceCleanupFragment.getDataCenter(fragment).setRemainingSize(i, remainSize);
					fragment.notifyCleaningProgress();
				}

			}
		}
		// Posted even when nothing was selected.
		SpaceCleanupFragment.postCleanCheck(fragment);
		running = false;
    }

	private boolean isSystemRubbish(SDRubbish rubbish)
	{
		boolean flag = TmsliteManager.getInstance().cleanRubbish(rubbish.path, -1);
		return flag;
	}
}
