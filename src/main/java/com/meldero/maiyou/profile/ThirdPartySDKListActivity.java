/*
 * Builds a fixed HTML page listing the third-party SDKs and services the app uses, then renders it
 * in a WebView that has scripting, DOM storage, file and content access, and zoom turned off.
 * onCreate styles the system bars, binds the back button and the web view, applies the settings
 * and the client, and assembles the markup in one StringBuilder. Plain label/value rows come from
 * buildInfoRow, policy-link rows from buildPolicyRow, and both route text through escapeHtml. The
 * current date, shown as the update time, is the only value that changes between runs. Everything
 * is configured before the single loadDataWithBaseURL call, so the page renders under those
 * settings from its first frame.
 */
package com.meldero.maiyou.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.ActivityContext;
import app.core.ClickRouter;
import app.core.ColorResources;
import app.core.LayoutIds;
import app.core.PolicyWebViewClient;
import app.core.ViewIds;

/**
 * Holds no state beyond the two views bound in onCreate, and the page it shows is rebuilt in full
 * every time onCreate runs.
 */
public class ThirdPartySDKListActivity extends ActivityContext {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in onCreate from the inflated layout and null before that; the field is public, so
     * other code can reach it.
     */
    public ImageView backButton;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class runs its own setup before any window or view work here.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below; without it both lookups
        // return null and setOnClickListener would throw a NullPointerException.
        setContentView(LayoutIds.activity_third_party_sdk_list);

        // A white status bar is paired with the light-status-bar flag below, so the system draws
        // dark icons that stay visible against white.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        // This assigns the whole visibility value rather than adding to it, so any other system UI
        // flags set earlier on the decor view are cleared and only these two remain.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        backButton = findViewById(ViewIds.back_button);
        webView = findViewById(ViewIds.web_view);

        // Clicks on the back button go to a ClickRouter built with this activity and the integer
        // 5; the behaviour for that value is defined inside ClickRouter.
        backButton.setOnClickListener(new ClickRouter(ThirdPartySDKListActivity.this, 5));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // With a transparent view, the only background painted is the body style's light gray, and
        // before the page draws the layout behind the view shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The client is installed before loading, so it receives the navigations the page starts,
        // including taps on the policy links.
        webView.setWebViewClient(new PolicyWebViewClient(this));

        // Formats the current moment in the default time zone as a zero-padded year-month-day
        // string; a fixed locale keeps the output the same whatever language the device uses.
        String nowStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

        // 4096 is only a starting capacity; the builder grows as needed, so a longer page is never
        // cut off.
        StringBuilder html = new StringBuilder(4096);
        html.append("<!doctype html>");
        html.append("<html lang=\"zh-CN\">");
        html.append("<head>");
        html.append("<meta charset=\"utf-8\" />");
        // width=device-width makes the page lay out at the phone's width instead of a wide desktop
        // viewport, and viewport-fit=cover lets content extend into display cutout areas.
        html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, viewport-fit=cover\" />");
        html.append("<title>第三方 SDK 清单</title>");
        html.append("<style>");
        html.append(":root{color-scheme:light;}");
        html.append("body{margin:0;padding:16px;background:#f2f2f7;font-family:-apple-system,BlinkMacSystemFont,\"Segoe UI\",Roboto,Helvetica,Arial,\"PingFang SC\",\"Hiragino Sans GB\",\"Microsoft YaHei\",sans-serif;color:#111827;line-height:1.5;}");
        html.append("h1{font-size:22px;margin:4px 0 8px;}");
        html.append(".meta{font-size:12px;color:#8e8e93;margin:0 0 14px;}");
        html.append(".desc{font-size:14px;color:#374151;margin:0 0 14px;}");
        html.append(".card{background:#fff;border-radius:12px;padding:14px 16px;margin:12px 0;box-shadow:0 1px 2px rgba(0,0,0,.06);}");
        html.append("h2{font-size:16px;margin:0 0 10px;color:#111827;}");
        // Each row is a flex line: .k is a fixed 72px label column and .v takes the remaining
        // width.
        html.append(".row{display:flex;gap:10px;margin:8px 0;}");
        html.append(".k{width:72px;flex:0 0 auto;color:#6b7280;font-size:13px;}");
        // break-word lets the long policy URLs wrap inside the value column instead of forcing the
        // page to scroll sideways.
        html.append(".v{flex:1 1 auto;font-size:13px;color:#111827;word-break:break-word;}");
        html.append(".list{margin:6px 0 0;padding-left:18px;}");
        html.append(".hint{margin:6px 0 0;color:#6b7280;font-size:12px;}");
        html.append("details{margin:10px 0 0;}");
        html.append("summary{cursor:pointer;color:#147aff;font-size:13px;}");
        html.append("a{color:#147aff;text-decoration:none;}");
        html.append("a:active{opacity:.7;}");
        html.append(".footer{font-size:12px;color:#8e8e93;margin:18px 0 6px;}");
        html.append("</style>");
        html.append("</head>");
        html.append("<body>");

        html.append("<h1>第三方 SDK 清单</h1>");
        // The date string still goes through escapeHtml, although digits and hyphens come out
        // unchanged.
        html.append("<p class=\"meta\">更新时间：").append(escapeHtml(nowStr)).append("</p>");
        html.append("<p class=\"desc\">为向您提供即时通信、消息推送、文件上传与存储等功能，我们在 App 中集成/使用了以下第三方 SDK/服务。第三方将按照其隐私政策处理相关信息。</p>");

        // Every numbered card follows one pattern: an h2 title, rows from buildInfoRow, a
        // hand-written row holding a bullet list of collected information, then a policy row.
        html.append("<section class=\"card\">");
        html.append("<h2>1. 腾讯云即时通信 IM SDK</h2>");
        html.append(buildInfoRow("提供方", "腾讯云计算（北京）有限责任公司"));
        html.append(buildInfoRow("SDK", "腾讯云即时通信 IM SDK"));
        html.append(buildInfoRow("使用目的", "为用户提供单聊、群聊、关系链、资料管理功能服务"));
        // This row is written as raw markup because passing the ul tags to buildInfoRow would
        // escape them and show them as visible text.
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>用户标识信息</li>");
        html.append("<li>网络类型</li>");
        html.append("<li>系统语言类型</li>");
        html.append("</ul></div></div>");
        // The anchor is passed as finished markup, with the same absolute URL as both href and
        // link text; buildPolicyRow inserts it without escaping.
        html.append(buildPolicyRow("<a href=\"https://cloud.tencent.com/document/product/269/58094\">https://cloud.tencent.com/document/product/269/58094</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>2. 腾讯云即时通信 IM SDK（推送组件）</h2>");
        html.append(buildInfoRow("提供方", "腾讯云计算（北京）有限责任公司"));
        html.append(buildInfoRow("SDK", "腾讯云即时通信 IM SDK（推送组件）"));
        // Long values like this wrap inside the .v column because of the break-word rule.
        html.append(buildInfoRow("使用目的", "用于接收消息推送通知。为适配不同品牌机型/系统环境，会根据设备品牌启用对应的厂商推送通道。"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备Token（用于推送投递）</li>");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>推送相关日志信息（用于统计与故障排查）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://cloud.tencent.com/document/product/269/58094\">https://cloud.tencent.com/document/product/269/58094</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>3. 阿里云对象存储 OSS</h2>");
        html.append(buildInfoRow("提供方", "阿里云计算有限公司"));
        html.append(buildInfoRow("SDK", "OSS"));
        html.append(buildInfoRow("使用目的", "用于上传与存储您主动上传的图片/文件（如用户头像、群头像等）。"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>您主动上传的图片/文件内容（如头像图片）</li>");
        html.append("<li>必要的设备信息与网络信息（用于完成上传与保障服务稳定）</li>");
        html.append("<li>上传请求日志信息（用于故障排查与安全保障）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://terms.alicdn.com/legal-agreement/terms/privacy_policy_full/20240202100310511/20240202100310511.html\">https://terms.alicdn.com/legal-agreement/terms/privacy_policy_full/20240202100310511/20240202100310511.html</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>4. 阿里云 EMAS APM（崩溃分析/性能监控）</h2>");
        html.append(buildInfoRow("提供方", "杭州阿里云智能科技有限公司"));
        html.append(buildInfoRow("SDK", "EMAS APM"));
        html.append(buildInfoRow("使用目的", "用于收集应用崩溃/异常信息、卡顿（性能）信息与日志信息，帮助我们进行故障排查与稳定性优化。"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备信息（设备型号、系统版本、网络状态、设备MAC地址、传感器信息（读取特定类型传感器列表/传感器列表）等）</li>");
        html.append("<li>应用信息（应用版本、包名、运行状态等）</li>");
        html.append("<li>崩溃/异常信息（异常堆栈、日志信息等）</li>");
        // The list is closed on its own line here, unlike the other cards, so a hint paragraph can
        // follow it inside the same value cell.
        html.append("</ul>");
        html.append("<p class=\"hint\">说明：MAC地址用于设备识别和模拟器检测，帮助进行故障分析。</p>");
        // These tags close the value cell and the row opened for the information list, after the
        // hint.
        html.append("</div></div>");
        html.append(buildPolicyRow("<a href=\"https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112071754_83380.html\">https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112071754_83380.html</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        // This card has no number and no rows; it only introduces the brand-specific push cards,
        // and the numbering continues from 4 to 5 after it.
        html.append("<h2>厂商推送通道（根据设备品牌启用）</h2>");
        html.append("<p class=\"desc\">以下推送 SDK 由腾讯云即时通信 IM SDK（推送组件）根据您的设备品牌自动选择启用，用于在对应品牌设备上实现消息推送通知的投递。</p>");
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>5. OPPO PUSH 客户端SDK</h2>");
        html.append(buildInfoRow("提供方", "广东欢太科技有限公司"));
        html.append(buildInfoRow("SDK", "OPPO PUSH 客户端SDK"));
        html.append(buildInfoRow("使用目的", "用于在 OPPO 设备上实现消息推送通知的投递。"));
        // Only the cards from here on carry an extra enable-condition row, describing which
        // devices the entry applies to.
        html.append(buildInfoRow("启用条件", "仅在 OPPO 品牌设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备标识信息（如设备Token、OAID等）</li>");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>推送相关日志信息（用于统计与故障排查）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://open.oppomobile.com/new/developmentDoc/info?id=11228\">https://open.oppomobile.com/new/developmentDoc/info?id=11228</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>6. 华为推送 SDK</h2>");
        html.append(buildInfoRow("提供方", "华为软件技术有限公司"));
        html.append(buildInfoRow("SDK", "华为推送 SDK"));
        html.append(buildInfoRow("使用目的", "用于在华为设备上实现消息推送通知的投递。"));
        html.append(buildInfoRow("启用条件", "仅在华为品牌设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备标识信息（如设备Token等）</li>");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>推送相关日志信息（用于统计与故障排查）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://developer.huawei.com/consumer/cn/doc/development/HMSCore-Guides/sdk-data-security-0000001050042177\">https://developer.huawei.com/consumer/cn/doc/development/HMSCore-Guides/sdk-data-security-0000001050042177</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>7. vivo推送SDK</h2>");
        html.append(buildInfoRow("提供方", "维沃移动通信有限公司"));
        html.append(buildInfoRow("SDK", "vivo推送SDK"));
        html.append(buildInfoRow("使用目的", "用于在 vivo 设备上实现消息推送通知的投递。"));
        html.append(buildInfoRow("启用条件", "仅在 vivo 品牌设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备标识信息（如设备Token、VAID等）</li>");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>推送相关日志信息（用于统计与故障排查）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://dev.vivo.com.cn/documentCenter/doc/878\">https://dev.vivo.com.cn/documentCenter/doc/878</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>8. 小米推送</h2>");
        html.append(buildInfoRow("提供方", "北京小米移动软件有限公司"));
        html.append(buildInfoRow("SDK", "小米推送"));
        html.append(buildInfoRow("使用目的", "用于在小米设备上实现消息推送通知的投递。"));
        html.append(buildInfoRow("启用条件", "仅在小米品牌设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备标识信息（如设备Token、MIID等）</li>");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>推送相关日志信息（用于统计与故障排查）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://dev.mi.com/console/doc/detail?pId=1822\">https://dev.mi.com/console/doc/detail?pId=1822</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>9. 魅族推送SDK</h2>");
        html.append(buildInfoRow("提供方", "珠海星纪魅族信息技术有限公司"));
        html.append(buildInfoRow("SDK", "魅族推送SDK"));
        html.append(buildInfoRow("使用目的", "用于在魅族设备上实现消息推送通知的投递。"));
        html.append(buildInfoRow("启用条件", "仅在魅族品牌设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备标识信息（如设备Token等）</li>");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>推送相关日志信息（用于统计与故障排查）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://open.flyme.cn/docs?id=202\">https://open.flyme.cn/docs?id=202</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>10. 荣耀推送SDK</h2>");
        html.append(buildInfoRow("提供方", "深圳荣耀软件技术有限公司"));
        html.append(buildInfoRow("SDK", "荣耀推送SDK"));
        html.append(buildInfoRow("使用目的", "用于在荣耀设备上实现消息推送通知的投递。"));
        html.append(buildInfoRow("启用条件", "仅在荣耀品牌设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备标识信息（如设备Token等）</li>");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>推送相关日志信息（用于统计与故障排查）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://developer.honor.com/cn/docs/11002/guides/sdk-data-security\">https://developer.honor.com/cn/docs/11002/guides/sdk-data-security</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>11. 性能加速库</h2>");
        html.append(buildInfoRow("提供方", "华为软件技术有限公司"));
        html.append(buildInfoRow("SDK", "性能加速库"));
        html.append(buildInfoRow("使用目的", "用于提升应用性能与稳定性，进行性能分析与优化。"));
        html.append(buildInfoRow("启用条件", "仅在华为品牌设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备信息（设备型号、系统版本、网络状态等）</li>");
        html.append("<li>应用信息（应用版本、包名、运行状态等）</li>");
        html.append("<li>性能相关信息（如运行状态、耗时统计、日志信息等）</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://developer.huawei.com/consumer/cn/doc/development/graphics-Guides/sdk-data-security-0000001050700772\">https://developer.huawei.com/consumer/cn/doc/development/graphics-Guides/sdk-data-security-0000001050700772</a>"));
        html.append("</section>");

        html.append("<section class=\"card\">");
        html.append("<h2>12. Google FCM 推送 SDK</h2>");
        html.append(buildInfoRow("提供方", "Google"));
        html.append(buildInfoRow("SDK", "Google FCM 推送 SDK"));
        html.append(buildInfoRow("使用目的", "用于实现消息推送通知。"));
        html.append(buildInfoRow("启用条件", "仅在支持 Google 服务的设备上启用"));
        html.append("<div class=\"row\"><div class=\"k\">信息类型</div><div class=\"v\">");
        html.append("<ul class=\"list\">");
        html.append("<li>设备唯一标识符</li>");
        html.append("<li>设备类型和设置</li>");
        html.append("<li>操作系统、网络信息</li>");
        html.append("<li>应用版本号、IP 地址</li>");
        html.append("<li>崩溃报告、系统活动等</li>");
        html.append("</ul></div></div>");
        html.append(buildPolicyRow("<a href=\"https://policies.google.com/privacy\">https://policies.google.com/privacy</a>"));
        html.append("</section>");

        // The footer sits outside every card, after the last section.
        html.append("<p class=\"footer\">如您对本清单有疑问，可通过隐私政策中披露的联系方式与我们联系。</p>");

        html.append("</body></html>");

        // Unlike loadData, this call takes the markup as is, with no need to percent-encode the
        // many '#' characters in the CSS colors. The about:blank base matters only for relative
        // URLs, and every link here is absolute.
        webView.loadDataWithBaseURL(
                "about:blank",
                html.toString(),
                "text/html",
                "utf-8",
                null
        );
    }

    /**
     * Escapes both the label and the value, so text containing markup characters shows literally;
     * for example "A<B" becomes "A&lt;B". The result is one flex row whose .k and .v divs match
     * the CSS classes in the page head.
     */
    public static String buildInfoRow(String k, String v) {
        return "<div class=\"row\"><div class=\"k\">" + escapeHtml(k) + "</div><div class=\"v\">" + escapeHtml(v) + "</div></div>";
    }

    // linkHtml is inserted as-is, since it carries the anchor markup
    public static String buildPolicyRow(String linkHtml) {
        // The constant label is escaped, but the link markup is concatenated raw, so the caller
        // must pass well-formed HTML or the row's closing tags can be absorbed into it.
        return "<div class=\"row\"><div class=\"k\">" + escapeHtml("隐私政策") + "</div><div class=\"v\">" + linkHtml + "</div></div>";
    }

    /**
     * Escaping both quote characters makes the result usable inside double- or single-quoted
     * attribute values as well as element text; for example "a & 'b'" becomes "a &amp;
     * &#39;b&#39;".
     */
    public static String escapeHtml(String s) {
        if (s == null) return "";
        // The ampersand must be replaced first: if it ran later, the ampersands it just produced
        // would be escaped again, so "<" would become "&amp;lt;" instead of "&lt;". A null input
        // gives an empty string, never an exception.
        return s.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
