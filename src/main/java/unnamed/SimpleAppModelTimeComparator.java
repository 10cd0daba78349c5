/*
 * Orders SimpleAppModel by installTime, largest first; a null on either side compares as equal.
 */
package unnamed;

import com.tencent.assistant.model.SimpleAppModel;

import java.util.Comparator;

public final class SimpleAppModelTimeComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return compare((SimpleAppModel)first, (SimpleAppModel)second);
   }

   public int compare(SimpleAppModel first, SimpleAppModel second) {
      int result = 0;
      if(first != null && second != null) {
         // Example: 700 and 700 give diff 0 and result 0, so a stable sort leaves the two in their
         // current order.
         long diff = second.installTime - first.installTime;
         if(diff > 0L) {
            result = 1;
         } else if(diff != 0L) {
            result = -1;
         }
      }

      return result;
   }
}
