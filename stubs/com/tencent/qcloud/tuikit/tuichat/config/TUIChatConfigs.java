package com.tencent.qcloud.tuikit.tuichat.config;

/** The chat kit's settings, one instance for the process. */
public class TUIChatConfigs {
    private static final GeneralConfig GENERAL_CONFIG = new GeneralConfig();

    public static GeneralConfig getGeneralConfig() {
        return GENERAL_CONFIG;
    }

    public static class GeneralConfig {
        private boolean enableMultiDeviceForCall;
        private boolean enableVirtualBackgroundForCall;
        private boolean msgNeedReadReceipt;

        public boolean isEnableMultiDeviceForCall() {
            return enableMultiDeviceForCall;
        }

        public void setEnableMultiDeviceForCall(boolean enable) {
            this.enableMultiDeviceForCall = enable;
        }

        public boolean isEnableVirtualBackgroundForCall() {
            return enableVirtualBackgroundForCall;
        }

        public void setEnableVirtualBackgroundForCall(boolean enable) {
            this.enableVirtualBackgroundForCall = enable;
        }

        public boolean isMsgNeedReadReceipt() {
            return msgNeedReadReceipt;
        }

        public void setMsgNeedReadReceipt(boolean msgNeedReadReceipt) {
            this.msgNeedReadReceipt = msgNeedReadReceipt;
        }
    }
}
