/*
 * Converts each item of a RequestDataList into a FileInfoEntry, building a FileInfo from a nested
 * "fileInfo" map and copying every top-level String value into the entry's own map. Items that are
 * not already RequestParams are first run through JsonUtils.toJson and cast.
 */
package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.remote.log.internal.protocol.model.request.base.FileInfo;

import java.util.Map;
import java.util.Set;

import app.core.JsonUtils;
import app.core.RequestDataList;
import app.core.RequestParams;
import app.core.TypeConverter;

public abstract class FileInfoParser {

	public static FileInfoEntry[] parseFileInfoEntries(RequestDataList fileList) {
		// The array has one slot per input item, in the same order, so an empty list yields an
		// empty array.
		FileInfoEntry[] entries = new FileInfoEntry[fileList.size()];
		for (int i = 0; i < fileList.size(); i++) {
			Object fileObj = fileList.items.get(i);
			RequestParams fileParams = null;
			if (fileObj instanceof RequestParams) {
				fileParams = (RequestParams) fileObj;
			} else {
				fileParams = (RequestParams) JsonUtils.toJson(fileObj);
			}

			FileInfoEntry entry = new FileInfoEntry();
			// Each FileInfo field is set only when its key is present, so absent keys keep the
			// field's default; fileInfo stays null when the item has no "fileInfo" key.
			if (fileParams.containsKey("fileInfo")) {
				RequestParams fileInfoParams = fileParams.getParams("fileInfo");
				FileInfo fi = new FileInfo();
				if (fileInfoParams.containsKey("fileName")) {
					fi.fileName = fileInfoParams.getString("fileName");
				}
				if (fileInfoParams.containsKey("absolutePath")) {
					fi.absolutePath = fileInfoParams.getString("absolutePath");
				}
				if (fileInfoParams.containsKey("lastModified")) {
					fi.lastModified = TypeConverter.toDate(fileInfoParams.get("lastModified"));
				}
				if (fileInfoParams.containsKey("contentLength")) {
					fi.contentLength = TypeConverter.toLong(fileInfoParams.get("contentLength"));
				}
				if (fileInfoParams.containsKey("contentType")) {
					fi.contentType = fileInfoParams.getString("contentType");
				}
				if (fileInfoParams.containsKey("contentMD5")) {
					fi.contentMD5 = fileInfoParams.getString("contentMD5");
				}
				if (fileInfoParams.containsKey("contentEncoding")) {
					fi.contentEncoding = fileInfoParams.getString("contentEncoding");
				}
				entry.fileInfo = fi;
			}
			Set<Map.Entry> entrySet = (Set<Map.Entry>) fileParams.entrySet();
			for (Map.Entry e : entrySet) {
				String k = (String) e.getKey();
				Object v = e.getValue();
				// Only String values are copied into the map; values of any other type are
				// skipped.
				if (v instanceof String) {
					entry.put(k, String.valueOf(v));
				}
			}

			entries[i] = entry;
		}
		return entries;
	}

}
