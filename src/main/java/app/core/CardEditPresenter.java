package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member-cards editor: one member's top-task cards grouped by name, the total, and the
 * buttons to add, clear, save and view the log. A card's count changed here, or a card added
 * here, is an unsaved change until saved.
 */
public final class CardEditPresenter {
    public final Context context;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView totalCardsCount;
    public final RecyclerView cardsList;
    public final RecyclerView recyclerView;
    public final TextView clearAllButton;
    public final TextView saveButton;
    public final ImageView addCardButton;
    public final android.view.View viewLogsButton;
    public String groupId;
    public String txAccount;
    public String displayName;
    public String avatarUrl;
    public boolean hasAdminPermission;
    /** The cards the editor was opened with. */
    public List cards = new ArrayList();
    /** The cards by name, as the list shows them. */
    public List<MemberGroup> cardGroups = new ArrayList<>();
    public ResultHolder saveResultHolder;
    public ResultHolder clearResultHolder;

    public CardEditPresenter(Context context, ImageView avatarView, TextView nameView, TextView totalCardsCount, RecyclerView cardsList,
                             TextView clearAllButton, TextView saveButton, ImageView addCardButton, android.view.View viewLogsButton) {
        this.context = context;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.totalCardsCount = totalCardsCount;
        this.cardsList = cardsList;
        this.recyclerView = cardsList;
        this.clearAllButton = clearAllButton;
        this.saveButton = saveButton;
        this.addCardButton = addCardButton;
        this.viewLogsButton = viewLogsButton;
        cardsList.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Shows the total count, and enables save only while there are unsaved changes. */
    public final void refreshViews() {
        int total = 0;
        for (MemberGroup group : cardGroups) {
            for (MemberCard card : group.cards) {
                total += card.count;
            }
        }
        totalCardsCount.setText("共" + total + "张");
        saveButton.setEnabled(hasUnsavedChanges());
        saveButton.setAlpha(saveButton.isEnabled() ? 1.0f : 0.5f);
    }

    public final void refreshState() {
        refreshViews();
    }

    public final boolean hasUnsavedChanges() {
        for (MemberGroup group : cardGroups) {
            for (MemberCard card : group.cards) {
                if (card.selected || card.count != card.usedCount) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Shows a row of the add-card sheet with its newly chosen value. */
    public final void saveCardName(LineControllerView row) {
        ArrayConversions.applyStyle(row);
    }

    public final void applyValidity(LineControllerView row) {
        ArrayConversions.applyStyle(row);
    }

    public final void onGroupNameChanged(LineControllerView row) {
        ArrayConversions.applyStyle(row);
    }

    public final void showNumberDialog(String title, String unit, Integer current, IntValueCallback callback) {
        ActivityHolder.showNumberSheet(context, title, unit, current, callback);
    }

    public final void showNumberInput(String title, String unit, Integer current, IntValueCallback callback) {
        ActivityHolder.showNumberSheet(context, title, unit, current, callback);
    }

    /** Sends every changed or added card (name, id, expiry and new count). */
    public final void save() {
        List<Map<String, Object>> changed = new ArrayList<>();
        for (MemberGroup group : cardGroups) {
            for (MemberCard card : group.cards) {
                if (card.selected || card.count != card.usedCount) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("cardId", card.cardId);
                    item.put("cardName", group.name);
                    item.put("count", card.count);
                    item.put("expireTime", card.expireTime);
                    changed.add(item);
                }
            }
        }
        Map<String, Object> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("txAccount", txAccount);
        body.put("cards", changed);
        saveButton.setEnabled(false);
        AppContainer.from(context).workbenchApi.postJson("/api/v1/workbench/group/toptask-cards/update", body, new ClearOrSaveCallback(this, 1));
    }

    /** Lays the viewer's watermark over a dialog of the editor that is showing. */
    public static void addWatermark(CardEditPresenter presenter, Dialog dialog, String text1, String text2, String text3) {
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return;
        }
        WatermarkView watermark = new WatermarkView(presenter.context);
        watermark.setWatermarkInfo(text1, text2, text3);
        ((ViewGroup) dialog.getWindow().getDecorView()).addView(watermark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
