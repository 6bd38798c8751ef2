package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class VideoMessageBean extends TUIMessageBean {
    /** Where the downloaded file lies, or null while it isn't here. */
    private String dataPath;

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }
}
