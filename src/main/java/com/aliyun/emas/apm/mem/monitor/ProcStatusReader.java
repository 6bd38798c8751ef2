/*
 * Reads the current process's /proc/self/status file and parses its VmSize, VmRSS and Threads
 * lines into a ProcessStatus. One shared instance, created by the InstanceHolder nested class on
 * first use, keeps the latest snapshot in current and the one before it in previous. Each refresh
 * shifts current into previous and builds a new snapshot, so getCurrent returns null until refresh
 * has run once.
 */
package com.aliyun.emas.apm.mem.monitor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于读取/proc/self/status
 *
 */
public class ProcStatusReader {
    public abstract static class InstanceHolder {
        private static final ProcStatusReader instance = new ProcStatusReader();

        public static ProcStatusReader getInstance() {
            return instance;
        }
    }

    public static ProcStatusReader getInstance() {
        return InstanceHolder.getInstance();
    }

    private ProcStatusReader() {
    }

    /**
     * The status file gives sizes in kB and the digits are captured as group 1; for example
     * "VmRSS:   123456 kB" yields 123456.
     */
    private final Pattern vmSizePattern = Pattern.compile("VmSize:\\s*(\\d+)\\s*kB");
    private final Pattern vmRssPattern = Pattern.compile("VmRSS:\\s*(\\d+)\\s*kB");

    private final Pattern threadsPattern = Pattern.compile("Threads:\\s*(\\d+)\\s*");

    private ProcessStatus previous;
    private ProcessStatus current;

    public ProcessStatus getCurrent() {
        return current;
    }

    public void refresh() {
        // A fresh ProcessStatus is created before reading, so any field whose line is missing or
        // does not match stays 0.
        previous = current;
        current = new ProcessStatus();

        // If the file cannot be opened or read, the IOException is swallowed and current keeps
        // whatever was parsed before the failure, possibly all zeros.
        try {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("VmSize")) {
                        Matcher matcher = vmSizePattern.matcher(line);
                        if (matcher.find()) {
                            String size = matcher.group(1);
                            current.setVmSize(parseIntSafe(size));
                        }
                    } else if (line.startsWith("VmRSS")) {
                        Matcher matcher = vmRssPattern.matcher(line);
                        if (matcher.find()) {
                            String rss = matcher.group(1);
                            current.setVmRss(parseIntSafe(rss));
                        }
                    } else if (line.startsWith("Threads")) {
                        Matcher matcher = threadsPattern.matcher(line);
                        if (matcher.find()) {
                            String threads = matcher.group(1);
                            current.setThreadCount(parseIntSafe(threads));
                        }
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * The patterns capture digits only, so a failure here means a value too large for int, which
     * is reported as 0.
     */
    private int parseIntSafe(String num) {
        int ret = 0;
        try {
            ret = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            ret = 0;
        }
        return ret;
    }
}
