/*
 * Finds extra removable storage by running the mount command and scanning its text output line by
 * line. A line is kept when it names a FAT filesystem and is not a secure or asec mount. Its
 * second field must also differ from the primary external storage path and contain the storage
 * root derived from that path's parent. The readers are closed in a finally block whether or not
 * reading fails.
 */
package com.tencent.assistant.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ExternalStorage {
   
    // Returns FAT mount points under the storage root, other than the primary external storage
    public static List getExternalStoragePaths() {

        Runtime runtime = Runtime.getRuntime();
        List mMounts = new ArrayList();
        String externaldir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String stroageroot = null; 
        // The root is the first component of the parent path. For /storage/emulated/0 the parent
        // splits into "", "storage" and "emulated", which gives /storage. A parent of "/" splits
        // to an empty array, so the parent itself is used.
        String[] dirPathArr = Environment.getExternalStorageDirectory().getParent().split("/");
        if(dirPathArr != null && dirPathArr.length>1) {
            stroageroot = "/" + dirPathArr[1];
        } else {
            stroageroot = Environment.getExternalStorageDirectory().getParent();
        }
        InputStream inputStream = null;
        InputStreamReader reader = null;
        BufferedReader bs = null;
        try {
            // Each output line is separated by spaces, and the mount point is the second field
            // after the device.
            Process process = runtime.exec("mount");
            inputStream = process.getInputStream();
            reader = new InputStreamReader(inputStream);
            bs = new BufferedReader(reader);
            String s = bs.readLine();
            String tmp = null;
            String[] fields = null;
            while (s != null) {        
                tmp = s;
                if(!tmp.contains("secure") && !tmp.contains("asec")) {
                    // This is a substring test, so "vfat" also matches.
                    if(tmp.contains("fat")) {
                        fields = tmp.split(" ");
                        if (fields!=null&&fields.length>1){
                            if(externaldir.equals(fields[1])) {
                                // The next line must be read before continue, or the loop would
                                // test the same line forever.
                                s = bs.readLine();
                                continue;
                           }
                        
                           // The test is contains, not startsWith, so any mount point with the
                           // root anywhere in its path is accepted.
                           if(fields[1].contains(stroageroot)) { 
                               mMounts.add(fields[1]);
                           }
                        }
                    }
                }
                s = bs.readLine();
            }
        } catch (IOException e) {
            // After an exec or read failure, the list holds whatever was collected so far. It may
            // be empty but is never null.
            e.printStackTrace();
        } finally {
            if(bs!=null){
                try {
                    bs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            if(reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            if(inputStream != null){
                try { 
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mMounts;
    }
   
}
