/*
 * Helpers over the log directory reported by RemoteLog: find a log by exact name, list rotated
 * logs of one name ordered by the date in their file names, cut those lists by count or date, and
 * give today's unnumbered log a sequence number. Names are expected as name_yyyyMMdd.ext or
 * name_yyyyMMdd_n.ext. Files ending in "mmap2" are skipped when listing and renaming. It also
 * checks for Wi-Fi, deletes trees and maps level strings to LogLevel.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class LogFileUtils {
    /**
     * Returns true only when the active network's capabilities include the Wi-Fi transport. A null
     * context, a missing service or no active network gives false, and so does any exception,
     * which is also logged.
     */
    public static boolean isWifiConnected(Context context) {
	if (null == context)
	    return false;

	try {
	    android.net.ConnectivityManager cm = (ConnectivityManager) context
		    .getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null)
		    return false;

		Network activeNetwork = cm.getActiveNetwork();
		if (activeNetwork == null)
		    return false;

		NetworkCapabilities networkCapabilities = cm
			.getNetworkCapabilities(activeNetwork);
		return networkCapabilities != null
			&& networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
	    
	} catch (Exception e) {
	    RemoteLog.getInstance2().getLogger().w("check network is Wifi failed", e);
	    return false;
	}
    }

    /**
     * Returns a list with the absolute path of the first file whose name equals fileName. The list
     * is empty when files exist but none matches. The result is null for an empty name, an unknown
     * or missing directory, or an empty listing.
     */
    public static List findFileByName(String fileName) {
	if (TextUtils.isEmpty(fileName))
	    return null;

	String logPath = RemoteLog.getInstance2().getLogDir();

	if (logPath == null)
	    return null;
	File logDir = new File(logPath);
	if (logDir != null && logDir.exists()) {
	    File[] logFiles = logDir.listFiles();
	    if (logFiles == null || logFiles.length == 0)
		return null;

	    ArrayList<String> arr = new ArrayList<String>();
	    for (int i = 0; i < logFiles.length; i++) {
		if (logFiles[i].getName().equals(fileName)) {
		    arr.add(logFiles[i].getAbsolutePath());
		    return arr;
		}
	    }
	    return arr;
	}
	return null;
    }

    /**
     * With three '_' parts the middle one is taken ("app_20161208_1.log" gives "20161208"). With
     * two parts the text before the first dot of the second part is taken ("app_20161208.log"
     * gives "20161208"). Other shapes, or two parts without a dot, give null.
     */
    public static String parseDateFromName(String fileName) {
	String dateStr = null;
	String[] arr = fileName.split("_");
	if (arr != null && arr.length == 3) { // name_20161208_1.log
	    dateStr = arr[1];
	} else if (arr != null && arr.length == 2) {
	    // name_20161208.log
	    String sub = arr[1];
	    int index = sub.indexOf(".");
	    if (index != -1) {
		dateStr = sub.substring(0, index);
	    }
	}

	return dateStr;
    }

    /**
     * A missing path gives false; for a directory the result is the AND of the recursive calls on
     * its entries, so an empty directory gives true.
     */
    public static boolean deleteRecursively(File f) {
	if (!f.exists())
	    return false;

	if (f.isDirectory()) {
	    boolean result = true;
	    File[] files = f.listFiles();
	    if (files != null && files.length > 0) {
		for (File file : files) {
		    result &= deleteRecursively(file);
		}
	    }
	    return result;
	} else {
	    return f.delete();
	}
    }

    /**
     * Collects the paths of files named logName or ending with it. A dated path is inserted before
     * the first listed path whose date is not earlier, so the list runs oldest first. A positive
     * limit then drops paths from the front, so with dates 20161206, 20161207, 20161208 and limit
     * 2 the 20161206 path goes.
     */
    public static List listLogFilesTrimmed(String logName, Integer limit) {
	if (TextUtils.isEmpty(logName))
	    return null;

	String logPath = RemoteLog.getInstance2().getLogDir();
	if (logPath == null)
	    return null;
	File logDir = new File(logPath);
	List arr = null;
	if (logDir != null && logDir.exists()) {
	    File[] logFiles = logDir.listFiles();
	    if (logFiles == null || logFiles.length == 0)
		return null;

	    arr = new ArrayList<String>();
	    for (int i = 0; i < logFiles.length; i++) {
		String fileName = logFiles[i].getName();
		if (fileName.endsWith("mmap2"))
		    continue;
		if (fileName.equals(logName)) {
		    arr.add(logFiles[i].getAbsolutePath());
		} else if (fileName.endsWith(logName)) {
		    String date = parseDateFromName(fileName);
		    if (date != null && arr.size() > 0) {
			// keep the list sorted by date, oldest first
			int size = arr.size();
			for (int index = 0; index < size; index++) {
			    String curDate = parseDateFromName(new File((String) arr.get(index)).getName());
			    if (curDate != null || index == size - 1) {
				if (curDate != null && date.compareTo(curDate) <= 0) {
				    arr.add(index, logFiles[i].getAbsolutePath());
				    break;
				} else if (index == size - 1) {
				    arr.add(logFiles[i].getAbsolutePath());
				    break;
				}
			    }
			}
		    } else {
			arr.add(logFiles[i].getAbsolutePath());
		    }
		}
	    }
	}
	if (limit > 0 && arr != null && arr.size() > limit) {
	    int extra = arr.size() - limit;
	    for (int i = 0; i < extra; i++) {
		arr.remove(0);
	    }
	}
	return arr;
    }

    /**
     * Gathers files named logName or starting with it. With dates, a dated file is kept only if
     * its date is listed; without dates, dated files are kept newest first. The files become
     * paths: a positive recentCount keeps files from the first recentCount distinct dates met,
     * skipping undated ones; a negative one keeps all; zero gives an empty list.
     */
    public static List listLogFilesFiltered(String logName, int recentCount,
	    String[] dates) {

	if (TextUtils.isEmpty(logName))
	    return null;

	String logPath = RemoteLog.getInstance2().getLogDir();
	if (logPath == null)
	    return null;
	File logDir = new File(logPath);
	List<File> arr = null;
	if (logDir != null && logDir.exists()) {
	    File[] logFiles = logDir.listFiles();
	    if (logFiles == null || logFiles.length == 0)
		return null;

	    arr = new ArrayList<File>();
	    for (int i = 0; i < logFiles.length; i++) {
		String fileName = logFiles[i].getName();
		if (fileName.endsWith("mmap2"))
		    continue;
		if (fileName.equals(logName)) {
		    arr.add(logFiles[i]);
		} else if (fileName.startsWith(logName)) {
		    if (dates != null) {
			String fileDate = parseDateFromName(fileName);
			if (!TextUtils.isEmpty(fileDate)) {
			    SimpleDateFormat format = new SimpleDateFormat(
				    "yyyyMMdd");
			    String curDate = format.format(new Date());
			    // Today's file without a sequence number is excluded; once renameDuplicateFiles
			    // numbers it, its name has three '_' parts and it can match.
			    if (!TextUtils.equals(curDate, fileDate) || fileName.split("_").length != 2) {
				for (String date : dates) {
				    if (TextUtils.equals(date, fileDate)) {
					arr.add(logFiles[i]);
					break;
				    }
				}
			    }
			}

		    } else {
			String date = parseDateFromName(fileName);
			if (date != null) {
			    if (arr.size() > 0) {
				// keep the list sorted by date, newest first
				int size = arr.size();
				for (int j = 0; j < size; j++) {
				    String curDate = parseDateFromName(arr.get(j).getName());
				    if (curDate != null || j == size - 1) {
					if (curDate != null && date.compareTo(curDate) > 0) {
					    arr.add(j, logFiles[i]);
					    break;
					} else if (j == size - 1) {
					    arr.add(logFiles[i]);
					    break;
					}
				    }
				}
			    } else {
				arr.add(logFiles[i]);
			    }
			}
		    }
		}
	    }
	}

	List result = new ArrayList<String>();
	if (recentCount > 0 && arr != null) {
	    // With recentCount 2 and files dated 20161208, 20161208, 20161207, 20161206 in that order,
	    // the first three are kept and the last is dropped.
	    Set<String> datesSet = new HashSet<String>();
	    for (File file : arr) {
		String fileDate = parseDateFromName(file.getName());
		if (fileDate != null) {
		    if (datesSet.contains(fileDate)) {
			result.add(file.getAbsolutePath());
		    } else {
			if (datesSet.size() < recentCount) {
			    datesSet.add(fileDate);
			    result.add(file.getAbsolutePath());
			}
		    }
		}
	    }
	} else if (recentCount < 0 && arr != null) {
	    for (File file : arr) {
		result.add(file.getAbsolutePath());
	    }
	}

	return result;
    }

    /**
     * Gives each non-empty, unnumbered log dated today the first free name_yyyyMMdd_k.ext, trying
     * k from 1 to 9999. Nothing happens when dates is given but lacks today. Synchronized so two
     * calls of this method do not race for the same number.
     */
    public static synchronized void renameDuplicateFiles(String[] dates) {
	SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	String curDate = format.format(new Date());
	if (dates != null) {
	    boolean curDateContains = false;
	    for (String date : dates) {
		if (TextUtils.equals(curDate, date)) {
		    curDateContains = true;
		    break;
		}
	    }
	    if (!curDateContains)
		return;
	}

	String logPath = RemoteLog.getInstance2().getLogDir();
	if (logPath == null)
	    return;
	File logDir = new File(logPath);
	if (logDir != null && logDir.exists()) {
	    File[] logFiles = logDir.listFiles();
	    if (logFiles == null || logFiles.length == 0)
		return;

	    for (int i = 0; i < logFiles.length; i++) {
		String fileName = logFiles[i].getName();
		if (fileName.endsWith("mmap2"))
		    continue;
		if (!TextUtils.equals(curDate, parseDateFromName(fileName)))
		    continue;
		if (logFiles[i].length() == 0)
		    continue;
		String[] arr = fileName.split("_");
		if (arr.length == 2) { // name_20161208.log
		    String prefix = arr[0] + '_';
		    String sub = arr[1];
		    int index = sub.indexOf(".");
		    if (index != -1) {
			// For "app_20161208.log" the prefix becomes "app_20161208_" and the suffix "log", so
			// the first name tried is "app_20161208_1.log".
			prefix += sub.substring(0, index) + '_';
			String suffix = sub.substring(index + 1);

			// find file number that not exists
			for (int k = 1; k < 10000; k++) {
			    File others = new File(logFiles[i].getParent(),
				    prefix + k + "." + suffix);
			    if (!others.exists()) {
				logFiles[i].renameTo(others);
				break;
			    }
			}
		    }

		}
	    }
	}
    }

    /**
     * Names match case-insensitively; null or any other string maps to LogLevel.L.
     */
    public static LogLevel parseLevel(String level) {
	LogLevel logLevel = null;
	if ("ERROR".equalsIgnoreCase(level)) {
	    logLevel = LogLevel.E;
	} else if ("WARN".equalsIgnoreCase(level)) {
	    logLevel = LogLevel.W;
	} else if ("INFO".equalsIgnoreCase(level)) {
	    logLevel = LogLevel.I;
	} else if ("DEBUG".equalsIgnoreCase(level)) {
	    logLevel = LogLevel.D;
	} else if ("VERBOSE".equalsIgnoreCase(level)) {
	    logLevel = LogLevel.V;
	} else { // use default level
	    logLevel = LogLevel.L;
	}

	return logLevel;
    }
}
