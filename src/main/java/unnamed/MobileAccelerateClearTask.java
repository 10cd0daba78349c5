/*
 * Runnable that empties the adapter's item list and then notifies its observers, and skips both
 * steps when the list is null.
 */
package unnamed;

import com.tordabex.accelerate.adpter.MobileAccelerateAdapter;

public class MobileAccelerateClearTask implements Runnable {
   final MobileAccelerateAdapter adapter;

   public MobileAccelerateClearTask(MobileAccelerateAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void run() {
      if(MobileAccelerateAdapter.getItems(this.adapter) != null) {
         MobileAccelerateAdapter.getItems(this.adapter).clear();
         this.adapter.notifyDataSetChanged();
      }

   }
}
