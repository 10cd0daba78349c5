/*
 * FinishCardGroupClickListener hands this to showConfirmDialog; when run, it toggles that
 * listener's group card check box.
 */
package unnamed;

class GroupToggleRunnable implements Runnable
{
    final FinishCardGroupClickListener owner;
    
    GroupToggleRunnable(FinishCardGroupClickListener owner)
    {
      this.owner = owner;
    }
    
    @Override
    public void run()
    {
      this.owner.groupCard.checkBox.toggleState();
    }
}
