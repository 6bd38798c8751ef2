package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Extends TUIMessageBean directly, unlike TUIKit's, which extends QuoteMessageBean.
 */
public class ReplyMessageBean extends TUIMessageBean {
}
