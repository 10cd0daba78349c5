/*
 * Each method reads one source on its own and shares no state with the others. getCpuName scans
 * /proc/cpuinfo, and the frequency getters parse the first line of a cpu0 cpufreq file through
 * readLong. Memory comes from ActivityManager.MemoryInfo and screen size from the app's
 * DisplayMetrics. Every reader opened here is closed through close, whether the read succeeds or
 * fails.
 */
package com.tencent.assistant;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.qq.AppService.AstApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Hardware facts for the request's TerminalExtra: cpu name, cores and frequencies, memory and
 * screen size. A value that cannot be read comes back as "" or 0.
 */
public class DeviceInfoUtil {

    /**
     * Only cpu0 is read, so the reported frequencies are those of the first core.
     */
    private static final String CPU_FREQ_DIR = "/sys/devices/system/cpu/cpu0/cpufreq/";

    /**
     * The "Hardware" line of /proc/cpuinfo, else its "Processor" line.
     */
    public static String getCpuName() {
        String hardware = null;
        String processor = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                // The first matching line wins for each key, with keys compared ignoring case, so
                // a later "Hardware" line does not override an earlier one.
                if (hardware == null && key.equalsIgnoreCase("Hardware")) {
                    hardware = line.substring(colon + 1).trim();
                } else if (processor == null && key.equalsIgnoreCase("Processor")) {
                    processor = line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        // An empty Hardware value falls through as well: "Hardware :" with "Processor : X" gives
        // "X", and with neither line present the result is "".
        if (hardware != null && hardware.length() > 0) {
            return hardware;
        }
        return processor != null ? processor : "";
    }

    /**
     * Total memory in bytes.
     */
    public static long getMemorySize() {
        try {
            // A null context, missing service or any other failure is printed and gives 0.
            ActivityManager am = (ActivityManager) AstApp.getInstanceBlocking().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.totalMem;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getCpuCores() {
        // Counts processors available to the VM at this moment, which can be fewer than the device
        // has.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * In kHz, as the kernel reports it.
     */
    public static long getCpuMaxFreq() {
        return readLong(CPU_FREQ_DIR + "cpuinfo_max_freq");
    }

    public static long getCpuMinFreq() {
        return readLong(CPU_FREQ_DIR + "cpuinfo_min_freq");
    }

    /**
     * Width and height in pixels, as text.
     */
    public static String[] getScreenSize() {
        DisplayMetrics dm = AstApp.getInstanceBlocking().getResources().getDisplayMetrics();
        return new String[] { String.valueOf(dm.widthPixels), String.valueOf(dm.heightPixels) };
    }

    private static long readLong(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            if (line != null) {
                // The file holds one number in kHz, e.g. "1800000" for 1.8 GHz; text that does not
                // parse gives 0.
                return Long.parseLong(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        return 0;
    }

    private static void close(BufferedReader reader) {
        // Close failures are only printed, so they never replace the value already read.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
