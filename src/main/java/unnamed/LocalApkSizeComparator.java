package unnamed;

import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.Comparator;

public final class LocalApkSizeComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return compare((LocalApkInfo)first, (LocalApkInfo)second);
   }

   public int compare(LocalApkInfo first, LocalApkInfo second) {
      int result = 0;
      if(first != null && second != null) {
         // The largest fileSize sorts first. Only -1, 0 or 1 is returned, and 0 when either side
         // is null.
         long diff = second.fileSize - first.fileSize;
         if(diff > 0L) {
            result = 1;
         } else if(diff != 0L) {
            result = -1;
         }
      }

      return result;
   }
}
