/*
 * Fills the reply fields from a parsed JSON object: tokenType and uploadId are copied as strings,
 * and tokenInfos is built by FileInfoParser from the list of entries.
 */
package com.aliyun.emas.apm.remote.log;

import app.core.JsonUtils;
import app.core.RequestDataList;
import app.core.RequestParams;

public class ApplyUploadReply {
    private String TAG = "TLOG.Protocol.ApplyUploadReplyParser";
    public String tokenType;
    public FileInfoEntry[] tokenInfos;
    public String uploadId;

    public void parse(final JsonUtils data) {
        // The cast assumes the JsonUtils passed in is a RequestParams; any other type throws
        // ClassCastException.
        RequestParams data2 = (RequestParams)data;

        if (data2.containsKey("tokenType")) {
            tokenType = data2.getString("tokenType");
        }
        if (data2.containsKey("uploadId")) {
            uploadId = data2.getString("uploadId");
        }
        if (data2.containsKey("tokenInfos")) {
            RequestDataList nodes = data2.getList("tokenInfos");
            // An absent, null or empty list leaves tokenInfos as it was, which is null unless it
            // was set before.
            if (nodes != null && nodes.size() > 0) {
                tokenInfos = FileInfoParser.parseFileInfoEntries(nodes);

            }
        }
    }
}
