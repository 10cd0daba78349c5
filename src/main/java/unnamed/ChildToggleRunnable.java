/*
 * SearchCardDataCenter is not involved here; FinishCardChildClickListener hands this to
 * showConfirmDialog, and when run it toggles that listener's child card check box.
 */
package unnamed;

class ChildToggleRunnable implements Runnable
{
	final FinishCardChildClickListener owner;
    
    ChildToggleRunnable(FinishCardChildClickListener owner)
    {
      this.owner = owner;
    }
    
    @Override
    public void run()
    {
    	this.owner.childCard.checkBox.toggleState();
    }
}
