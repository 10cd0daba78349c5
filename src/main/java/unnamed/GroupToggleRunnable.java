package unnamed;

/**
 * Handed to the confirm dialog; when run, it performs the group checkbox toggle the click
 * deferred.
 */
class GroupToggleRunnable implements Runnable
{
    final FinishCardGroupClickListener owner;
    
    GroupToggleRunnable(FinishCardGroupClickListener paramFinishCardGroupClickListener)
    {
      this.owner = paramFinishCardGroupClickListener;
    }
    
    @Override
    public void run()
    {
      this.owner.groupCard.checkBox.toggleState();
    }
}
