/*
 * Turns byte counts into short size strings. Each method first truncates to whole kilobytes or
 * megabytes by integer division, then picks a K, M or G suffix and a DecimalFormat pattern by
 * thresholds. The three methods share no state. They differ only in where each unit starts and how
 * many decimals are shown.
 */
package com.tencent.assistant.utils;

import java.text.DecimalFormat;

public class MemoryUtils {
    
    /**
     * DOC 按KB为单位规格化Size
     */
    public static String formatBytes( long size )
    {
        String sizeString = "";
        // Integer division truncates, so 1500 bytes becomes 1 KB and anything under 1024 bytes
        // becomes 0, which takes the "0 KB" return.
        size /= 1024;
        float length = (float)size;
        
        if( length <= 0)
            return "0 KB";
        // Up to 100 KB the value prints as a whole number with "K". Above that, 500 KB becomes 500
        // / 1024 = 0.49 and prints "0.49M".
        if( length <= 100 ) 
            return (int)length + "K";
        else {
            length /= 1024;
            if( length >= 1024 ) {  
                length /= 1024;
                sizeString = "G";
            }
            else
                sizeString = "M";
            DecimalFormat fmt = new DecimalFormat("#0.00");
            return fmt.format(length) + sizeString;
        }
    }
    
    /**
     * DOC 按KB为单位规格化Size，超过1024K时带两位小数
     */
    public static String formatBytesUpToMb( long size )
    {
        String sizeString = "";
        size /= 1024;
        float length = (float)size;
        
        // Here K is kept up to 1024 KB, so the M branch starts at 1025 KB, which prints "1.00M".
        // 2048 KB gives "2.00M".
        if( length <= 1024 ) {
            return (int)length + "K";
        }
        else {
            length /= 1024;
            if( length >= 1024 ) {  
                length /= 1024;
                sizeString = "G";
            }
            else
                sizeString = "M";
            DecimalFormat fmt = new DecimalFormat("#0.00");
            return fmt.format(length) + sizeString;
        }
    }
    
    public static String formatSizeWithPrecision( long bytes , int precision )
    {
        // bytes / 1024 is integer division before the float division, so the kilobyte remainder is
        // dropped. 3 GB is 3072 MB here and switches to "G".
        float value = bytes / 1024 / 1024.0f;
        String sizeString = "M";
        if( value >= 1024 ) {
            value /= 1024;
            sizeString = "G";
        }
        
        DecimalFormat fmt = null;
        // Only 0 and 1 get their own patterns; any other precision, negatives included, gets two
        // decimals.
        switch( precision ) {
        case 0:
            fmt =new DecimalFormat("#0");
            break;
        case 1:
            fmt =new DecimalFormat("#0.0");
            break;
        default:
            fmt =new DecimalFormat("#0.00");
        }
        
        return fmt.format(value) + sizeString;
    }
}
