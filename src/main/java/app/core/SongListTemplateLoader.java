/*
 * Serves several roles through shared fields. Built with a FilterState and a presenter, it is an
 * API callback. onSuccess turns a page of template records into snapshots, caches them by id,
 * flattens them into string-keyed maps and posts the page to the presenter on the UI thread.
 * onError forwards a message to the presenter. Built with an IntentSender, it builds an
 * IntentSenderRequest, using pageSize and pageNum as flag values and mask.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import androidx.activity.result.IntentSenderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class SongListTemplateLoader implements ApiCallback3 {

    /**
     * Holds the presenter, a fill-in Intent or a text direction heuristic, depending on the
     * constructor. Each reader casts it to the type it expects.
     */
    public Object listener;
    public final Object source;
    /**
     * The page fields double as flag values and mask in toIntentSenderRequest. The IntentSender
     * constructor leaves both at zero.
     */
    public int pageNum;
    public int pageSize;

    public SongListTemplateLoader(IntentSender intentSender) {
        Preconditions.checkNotNullParameter(intentSender, "intentSender");
        this.source = intentSender;
    }

    /**
     * Needs the filter-state constructor: source must be a FilterState (mode 4) or null, and
     * listener a PsdEditorPresenter.
     */
    @Override
    public final void onSuccess(final Object object) {
        final TemplatePage templatePage = (TemplatePage) object;
        // A null page gives an empty item list and a total of zero.
        final List<TemplateInfo> list = (templatePage == null) ? null : templatePage.getTemplates();
        final FilterState fontPanelState = (FilterState) source;
        final LinkedHashMap<String, ConfigSnapshot> cache = SongListRepository.cache;
        final ArrayList<ConfigSnapshot> items = new ArrayList<ConfigSnapshot>();
        if (list != null) {
            for (final TemplateInfo templateInfo : list) {
                // Records that are null or carry a non-positive id are skipped entirely.
                if (templateInfo == null || templateInfo.getTemplateId() <= 0L) {
                    continue;
                }
                final String templateKey = String.valueOf(templateInfo.getTemplateId());
                // Trimming and upper-casing use the root locale, so matching does not depend on
                // the device locale.
                final String code = (templateKey == null) ? "" : templateKey.trim().toUpperCase(Locale.ROOT);
                final SongListCategory songListCategory;
                // The code picks badge, accent color, preview height and fallback scene
                switch (code) {
                    case "I6002":
                        songListCategory = new SongListCategory("\u63a8\u8350", DrawableResources.songlist_hub_template_placeholder, -41107, 324, "\u6c1b\u56f4");
                        break;
                    case "I6003":
                        songListCategory = new SongListCategory("\u65b0\u6b3e", DrawableResources.songlist_hub_template_placeholder, -8691201, 296, "\u591c\u573a");
                        break;
                    case "I0006":
                        songListCategory = new SongListCategory("\u6d3b\u52a8", DrawableResources.songlist_hub_template_placeholder, -2513855, 286, "\u590d\u53e4");
                        break;
                    case "I0002":
                        songListCategory = new SongListCategory("\u7cbe\u9009", DrawableResources.songlist_hub_template_placeholder, -41566, 252, "\u6e05\u65b0");
                        break;
                    case "I0001":
                        songListCategory = new SongListCategory("\u5e38\u7528", DrawableResources.songlist_hub_template_placeholder, -11688961, 236, "\u6f14\u51fa");
                        break;
                    // Any code not listed falls through to this default set of values.
                    default:
                        songListCategory = new SongListCategory("\u70ed\u95e8", DrawableResources.songlist_hub_template_placeholder, -34215, 268, "\u70ed\u95e8");
                        break;
                }
                // Tags are gathered through addTag, first from the list of names and then from the
                // single category name.
                final ArrayList<String> categories = new ArrayList<String>();
                final List<String> tags = templateInfo.getCategoryNames();
                if (tags != null) {
                    for (final String tag : tags) {
                        SongListRepository.addTag(tag, categories);
                    }
                }
                SongListRepository.addTag(templateInfo.getCategoryName(), categories);
                // The filter fallback applies only when the record supplied no tags and a filter
                // state is present.
                if (categories.isEmpty() && fontPanelState != null) {
                    final FontDownloadCallback filter = (FontDownloadCallback) fontPanelState.target;
                    final List selected = (List) filter.callback;
                    // A single selected category other than "all" is used as fallback
                    if (selected.size() == 1 && !"\u5168\u90e8".equals(((CategoryTag) selected.get(0)).name)) {
                        final FontDownloadCallback filter2 = (FontDownloadCallback) fontPanelState.target;
                        final List selected2 = (List) filter2.callback;
                        final CategoryTag head = selected2.isEmpty() ? null : (CategoryTag) selected2.get(0);
                        SongListRepository.addTag((head != null) ? head.name : null, categories);
                    }
                }
                // A missing title or subtitle is replaced by a fixed default string through
                // orDefault.
                final String title = SongListRepository.orDefault(templateInfo.getTitle(), "\u6b4c\u5355\u6a21\u677f");
                final String subtitle = SongListRepository.orDefault(templateInfo.getSubtitle(), "\u9002\u5408\u6b4c\u5355\u6d77\u62a5\u7f16\u8f91");
                final int canvasWidth = templateInfo.getCanvasWidth();
                final int canvasHeight = templateInfo.getCanvasHeight();
                // Unless both width and height are positive, the label falls back to the fixed
                // string 1080 x 1528.
                final String canvasLabel = (canvasWidth > 0 && canvasHeight > 0) ? canvasWidth + " x " + canvasHeight : "1080 x 1528";
                // Scales a width of 154 by the canvas height-to-width ratio, then rounds and
                // clamps the result to 220..360. For 1080 x 1920: 1.778 x 154 = 273.8, which
                // rounds to 274. For 1080 x 1528 the result 217.9 rounds to 218 and is raised to
                // 220. Otherwise the category's height is used.
                final int previewHeight = (canvasWidth > 0 && canvasHeight > 0)
                        ? Math.max(220, Math.min(360, Math.round((float) canvasHeight / canvasWidth * 154.0F)))
                        : songListCategory.previewHeightDp;
                // The scene is the record's subtitle when present, and otherwise the category's
                // fallback tag.
                items.add(new ConfigSnapshot(templateInfo.getTemplateId(), templateKey, title, subtitle, (String) songListCategory.badge, categories, SongListRepository.orDefault(templateInfo.getSubtitle(), songListCategory.fallbackTag), templateInfo.getPreviewCoverUrl(), songListCategory.accentColor, canvasLabel, previewHeight));
            }
        }
        for (final ConfigSnapshot c : items) {
            // Keyed by the snapshot's name. A later snapshot with the same key replaces the
            // earlier entry in the shared cache.
            cache.put(c.name, c);
        }
        // The total never falls below the number of items built. A page reporting 0 with 3 usable
        // records gives 3.
        final long total = (templatePage == null) ? items.size() : Math.max(templatePage.getTotal(), (long) items.size());
        // A non-positive page number or size in the response falls back to the value given at
        // construction.
        final int resultPageNum = (templatePage != null && templatePage.getPageNum() > 0) ? templatePage.getPageNum() : this.pageNum;
        final int resultPageSize = (templatePage != null && templatePage.getPageSize() > 0) ? templatePage.getPageSize() : this.pageSize;
        final PsdEditorPresenter presenter = (PsdEditorPresenter) this.listener;
        final HashMap<String, Object> response = new HashMap<String, Object>();
        final Activity activity = presenter.activity;
        final ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
        for (final ConfigSnapshot item : items) {
            if (item == null) {
                continue;
            }
            final HashMap<String, Object> entry = new HashMap<String, Object>();
            entry.put("remoteId", item.timeMillis);
            entry.put("id", item.name);
            entry.put("title", item.summary);
            entry.put("subtitle", item.description);
            entry.put("badge", item.label);
            entry.put("category", item.category);
            // Copied into a fresh ArrayList so the outgoing map does not share the snapshot's tag
            // list.
            entry.put("categories", new ArrayList<>(item.tags));
            entry.put("scene", item.source);
            String previewImageUrl = item.target;
            if (previewImageUrl == null) {
                // Null URLs and labels become empty strings, so consumers of the map never get
                // null for these two keys.
                previewImageUrl = "";
            }
            entry.put("previewImageUrl", previewImageUrl);
            entry.put("accentColor", item.level);
            String canvasSizeLabel = item.category;
            if (canvasSizeLabel == null) {
                canvasSizeLabel = "";
            }
            entry.put("canvasSizeLabel", canvasSizeLabel);
            entry.put("previewHeightDp", item.priority);
            entries.add(entry);
        }
        response.put("list", entries);
        response.put("total", total);
        response.put("pageNum", resultPageNum);
        response.put("pageSize", resultPageSize);
        // The finished map goes to the presenter's result through runOnUiThread, which runs it at
        // once if the caller is already on the UI thread.
        activity.runOnUiThread(new DispatchRunnable2(presenter.result, 3, response));
    }

    public SongListTemplateLoader(TextPaint paint) {
        super();
        this.source = paint;
        this.pageNum = 1;
        this.pageSize = 1;
        // The fields are reused here: source is the paint, both page fields are 1, and listener is
        // the first-strong LTR heuristic.
        this.listener = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }

    public SongListTemplateLoader(FilterState filterState, int pageNum, int pageSize, PsdEditorPresenter presenter) {
        super();
        this.source = filterState;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.listener = presenter;
    }

    public final IntentSenderRequest toIntentSenderRequest() {
        // Needs the IntentSender constructor's source. With that constructor the listener, used as
        // the fill-in Intent, is null, and both flag arguments are zero.
        return new IntentSenderRequest.Builder((IntentSender) this.source).setFillInIntent((Intent) this.listener)
                .setFlags(this.pageSize, this.pageNum).build();
    }

    @Override
    public final void onError(final int errorCode, final String errorMessage) {
        final PsdEditorPresenter activity = (PsdEditorPresenter) listener;
        // A null message is replaced by a fixed default string before it reaches the presenter.
        // The error code is not passed on.
        activity.onError(errorMessage == null ? "\u6a21\u677f\u52a0\u8f7d\u5931\u8d25" : errorMessage);
    }
}
