package com.aliyun.emas.apm.remote.log;

import app.core.qd1;
import app.core.rd1;
import app.core.xd1;

public class ApplyUploadReply {
    private String TAG = "TLOG.Protocol.ApplyUploadReplyParser";
    public String tokenType;
    public FileInfoEntry[] tokenInfos;
    public String uploadId;

    /**
     * The argument must be the map type it is cast to here. tokenInfos stays unset when its key is
     * missing or its list is null or empty.
     */
    public void parse(final qd1 data) {
        xd1 data2 = (xd1)data;

        if (data2.containsKey("tokenType")) {
            tokenType = data2.p("tokenType");
        }
        if (data2.containsKey("uploadId")) {
            uploadId = data2.p("uploadId");
        }
        if (data2.containsKey("tokenInfos")) {
            rd1 nodes = data2.m("tokenInfos");
            if (nodes != null && nodes.size() > 0) {
                tokenInfos = FileInfoParser.parseFileInfoEntries(nodes);

            }
        }
    }
}
