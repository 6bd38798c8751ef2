package app.core;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * How capable the device is, for the performance monitor: a memory score, a CPU score and a level
 * (0 high, 1 middle, 2 low) drawn from both. refresh() measures them again.
 */
public final class DeviceScores {
    public static final DeviceScores defaultInstance = new DeviceScores();

    public volatile Score memScore = new Score(-1);
    public volatile Score cpuScore = new Score(-1);
    public volatile Score deviceLevel = new Score(-1);

    public static final class Score {
        public final int value;

        public Score(int value) {
            this.value = value;
        }
    }

    public Score deviceLevel() {
        return deviceLevel;
    }

    public Score cpuScore() {
        return cpuScore;
    }

    public Score memScore() {
        return memScore;
    }

    /**
     * Memory scores one point per GB of RAM, the CPU one point per core and per GHz of its fastest
     * core, each up to 10.
     */
    public void refresh() {
        int mem = (int) Math.min(10, readMemTotalKb() / (1024 * 1024));
        int cores = Runtime.getRuntime().availableProcessors();
        int cpu = (int) Math.min(10, cores / 2 + maxFreqKhz(cores) / 1000000);
        memScore = new Score(mem);
        cpuScore = new Score(cpu);
        int total = mem + cpu;
        deviceLevel = new Score(total >= 12 ? 0 : total >= 7 ? 1 : 2);
    }

    private static long readMemTotalKb() {
        try (RandomAccessFile file = new RandomAccessFile("/proc/meminfo", "r")) {
            String line = file.readLine();
            return line == null ? 0 : Long.parseLong(line.replaceAll("\\D", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    private static long maxFreqKhz(int cores) {
        long max = 0;
        for (int i = 0; i < cores; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                max = Math.max(max, Long.parseLong(in.readLine().trim()));
            } catch (Exception ignored) {
            }
        }
        return max;
    }
}
