package com.tencent.qcloud.tuicore.push;

/** The "ext" data of an offline push: its business part under "entity". */
public class OfflinePushExtInfo {
    private OfflinePushExtBusinessInfo entity = new OfflinePushExtBusinessInfo();

    public OfflinePushExtBusinessInfo getBusinessInfo() {
        return entity;
    }

    public void setBusinessInfo(OfflinePushExtBusinessInfo info) {
        this.entity = info;
    }
}
