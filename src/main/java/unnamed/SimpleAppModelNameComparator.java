/*
 * Orders SimpleAppModel by fileModifyTime, largest first, and breaks ties by the first character
 * of md5, larger first. A null on either side compares as equal.
 */
package unnamed;

import com.tencent.assistant.model.SimpleAppModel;

import java.util.Comparator;

public final class SimpleAppModelNameComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return compare((SimpleAppModel)first, (SimpleAppModel)second);
   }

   public int compare(SimpleAppModel first, SimpleAppModel second) {
      int result = 0;
      if(first != null && second != null) {
         long diff = second.fileModifyTime - first.fileModifyTime;
         if(diff == 0L) {
            char firstChar = first.md5.charAt(0);
            // Example: with equal times, 'a' for first and 'c' for second give 'c' - 'a' = 2, so
            // second sorts ahead.
            result = second.md5.charAt(0) - firstChar;
         } else {
            result = diff > 0L ? 1 : -1;
         }
      }

      return result;
   }
}
