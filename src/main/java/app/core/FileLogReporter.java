/*
 * Keeps APM events in a size-capped local file so they can be sent later. appendRecord adds one
 * line per event, and flushRecords reads every line back, sends each one and removes the file.
 * Both methods call prepare on logFile before they use its file. reportEvent does no file work on
 * the caller's thread.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Events are buffered to a file as one line per record (tpk, separator, content). They are later
 * replayed to CacheConfig.sender and the file is deleted.
 */
public final class FileLogReporter implements EventReporter {
	/**
	 * Sent as the event id with every replayed record.
	 */
	public final Integer reportId = 61004;
	public boolean enabled = true;
	public final ThreadPool logFile = new ThreadPool(3);
	
	public static void appendRecord(FileLogReporter reporter, String tpk, String content) {
		// flushRecords splits on this same separator, so the two strings must stay identical.
		String data = tpk + "HA_APM_______HA_APM" + content;
		
		ThreadPool dns = reporter.logFile;
		try {
			dns.prepare();
			// Once the file reaches 4194304 bytes (4 MiB), new records are dropped. The check
			// comes before the write, so the last record can push the file past the cap.
			if (((File) dns.file).length() >= 4194304) {
				return;
			}

			FileWriter writer = null;
			try {
				// Append mode keeps earlier records. Any I/O error is swallowed below, and only
				// this record is lost.
				writer = new FileWriter((File) dns.file, true);
				writer.append(data).append("\n");
			} finally {
				if (writer != null) {
					writer.close();
				}
			}

		} catch (Exception e) {
		}
	}
	
	public static void flushRecords(FileLogReporter reporter) {
		ThreadPool dns = reporter.logFile;
		
		ArrayList list = null;
		try {
			dns.prepare();
			// An empty file leaves list null, so nothing is sent, but the file is still deleted
			// below.
			if (((File) dns.file).length() > 0) {
				BufferedReader reader = null;
				ArrayList lines;
				try {
					reader = new BufferedReader(new FileReader((File) dns.file));
					lines = new ArrayList();
					
					String line = reader.readLine();
					while (line != null) {
						lines.add(line);
						line = reader.readLine();
					}
				} 
				finally {
					if (reader != null) {
						reader.close();
					}
				}
				list = lines;
			}
		} catch (Exception ex) {
		}
		
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				String line = (String) it.next();
				if (line != null) {
					String[] parts = line.split("HA_APM_______HA_APM");
					// split drops trailing empty strings, so a record with empty content gives one
					// part and is skipped.
					if (parts.length >= 2) {
						String tpk = (String) parts[0];
						String data = (String) parts[1];
						// Each record is stamped with the replay time, not the time it was
						// written. The send result is read and then discarded.
						CacheConfig.sender.send(System.currentTimeMillis(), null, reporter.reportId, "AliHAMonitor", data, tpk, null).booleanValue();
					}
				}
			}
		}
		
		// The file is deleted after the loop whatever each send returned.
		if (((File) dns.file).exists()) {
			((File) dns.file).delete();
		}
	}

	@Override
	public final void reportEvent(String tpk, String content) {
		// Hands content and tpk to a DispatchTask3, which runs on ThreadPools.executor instead of
		// the caller's thread.
		DispatchTask3 task = new DispatchTask3(this, content, tpk, 7);
		ThreadPools.executor.execute(task);
	}
}
