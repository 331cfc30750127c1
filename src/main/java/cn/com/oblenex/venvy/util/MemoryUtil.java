/*
 * Decides whether the device counts as low-memory by reading total RAM from the Linux
 * /proc/meminfo file and comparing it in megabytes against a fixed 1000 MB limit.
 */
package cn.com.oblenex.venvy.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * 检查实际设备的内存大小，用来判定是否是低端机。
 */
public final class MemoryUtil {

    private static long readMemTotalKb() {
        String line = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            line = reader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Takes the text between the first colon and the first 'k', so "MemTotal:  2048000 kB"
        // gives 2048000.
        int beginIndex = line.indexOf(':');
        int endIndex = line.indexOf('k');
        line = line.substring(beginIndex + 1, endIndex).trim();

        return Integer.parseInt(line);
    }

    /**
     * 检查是否是低端机
     * 内存不超过1000MB时为低端机
     */
    public static boolean isLowMemory() {
        // Integer division: 1024000 kB is exactly 1000 MB and counts as low.
        long memSize = readMemTotalKb() / 1024;
        return !(memSize > 1000);
    }
}
