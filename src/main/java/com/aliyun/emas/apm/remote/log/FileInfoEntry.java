/*
 * Holds a file's string attributes as ordered key/value pairs, plus optional FileInfo metadata.
 */
package com.aliyun.emas.apm.remote.log;

import com.aliyun.emas.apm.remote.log.internal.protocol.model.request.base.FileInfo;

import java.util.LinkedHashMap;

public class FileInfoEntry extends LinkedHashMap<String, String> {

	public FileInfo fileInfo;
}
