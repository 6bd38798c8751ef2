package com.aliyun.emas.apm.remote.log.internal.protocol.model.request.base;

import java.util.Date;

/**
 * A log file as the log protocol describes it.
 */
public class FileInfo {
    public String fileName;
    public String absolutePath;
    public Date lastModified;
    public Long contentLength;
    public String contentType;
    public String contentMD5;
    public String contentEncoding;
}
