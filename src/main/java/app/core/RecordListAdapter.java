/*
 * One RecyclerView adapter serves four list kinds, fixed by the constructor used: spreadsheet
 * rows, two editable member lists and transfer records. The mode field drives every callback: the
 * layout and holder on creation, the binding branch, the item count and the row view type. In
 * transfer mode an end divider follows the records, so item count and view type each account for
 * one extra trailing position. The extra field holds mode-specific data: a column type detector,
 * an activity context or a date formatter.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RecordListAdapter extends RecyclerView.Adapter {

    // Selects which kind of list this adapter shows: 0 excel rows, 1 and 2 member lists, 3 transfer records.
    public final int viewType;
    /**
     * The element type depends on the mode: cell lists for 0, HostEntry for 1, SlotItem for 2 and
     * TransferRecord for 3; binding casts each element without checking.
     */
    public final List items;
    /**
     * Binding casts this per mode: mode 0 reads it as the detector and mode 3 as the
     * SimpleDateFormat, while modes 1 and 2 do not read it here.
     */
    public final Object extra;

    public RecordListAdapter(ArrayList items, CsvColumnTypeDetector detector) {
        this.viewType = 0;
        this.items = items;
        this.extra = detector;
    }

    public RecordListAdapter(List transfers) {
        this.viewType = 3;
        // The formatter uses the device's default locale as it stands when the adapter is created.
        this.extra = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        this.items = transfers;
    }

    /**
     * Used for the member lists, modes 1 and 2, where extra holds the activity context.
     */
    public RecordListAdapter(ActivityContext context, ArrayList items, int type) {
        this.viewType = type;
        this.extra = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This switches on the adapter's mode field, while the viewType parameter used in the
        // default branch is the per-row type from getItemViewType.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_excel_row, parent, false);
                return new CellsViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_editable_clock_in_member, parent, false);
                return new EditableMemberViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_editable_clock_in_member, parent, false);
                return new MemberViewHolder3(view);
            }
            default: {
                // The extra item after the records is the end divider.
                if (viewType == 1) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_end_divider, parent, false);
                    return new DividerViewHolder(view);
                }
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_toptask_card_log, parent, false);
                return new TransferRecordViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (viewType) {
            case 0: {
                CellsViewHolder h0 = (CellsViewHolder) holder;
                List row = (List) items.get(pos);
                CsvColumnTypeDetector detector = (CsvColumnTypeDetector) extra;
                // Each bind creates a new cell adapter, so a recycled row's nested list shows only
                // its own cells; the row position is passed along with the cells and detector.
                ExcelCellAdapter cellAdapter = new ExcelCellAdapter(row, detector, pos);
                h0.cellsRecyclerView.setAdapter(cellAdapter);
                break;
            }
            case 1: {
                EditableMemberViewHolder h1 = (EditableMemberViewHolder) holder;
                HostEntry member = (HostEntry) items.get(pos);
                // A non-empty avatar URL is loaded with the default icon as placeholder and error
                // image, while a null or empty one loads the default icon directly; both are
                // cropped to a circle.
                boolean hasAvatar = member.avatar != null && !member.avatar.isEmpty();
                if (hasAvatar) {
                    RequestBuilder rb = Glide.with(h1.itemView.getContext()).load(member.avatar)
                            .placeholder(DrawableResources.core_default_user_icon_light)
                            .error(DrawableResources.core_default_user_icon_light)
                            .circleCrop();
                    rb.into(h1.memberAvatar);
                } else {
                    RequestBuilder rb = Glide.with(h1.itemView.getContext()).load(DrawableResources.core_default_user_icon_light).circleCrop();
                    rb.into(h1.memberAvatar);
                }
                h1.memberName.setText(member.name);
                TextView badge = h1.leftGroupBadge;
                // This mode always hides the claim text and the edit button.
                h1.memberClaim.setVisibility(View.GONE);
                h1.editClaimButton.setVisibility(View.GONE);
                // The mock flag is checked first, so a member that is both mock and unresolved
                // shows only the mock badge.
                if (member.mock) {
                    Utils.updateTextViewPair(h1.memberName, 0xff666666, badge, 0, "\u865a\u62df");
                    badge.setBackgroundResource(DrawableResources.badge_mock_user);
                } else if (member.unresolved) {
                    Utils.updateTextViewPair(h1.memberName, 0xffff3b30, badge, 0, "\u9000\u7fa4");
                    badge.setBackgroundResource(DrawableResources.badge_left_group);
                } else {
                    // Holders are recycled, so the normal branch must reset the name colour and
                    // hide any badge a previous row left showing.
                    h1.memberName.setTextColor(0xff333333);
                    badge.setVisibility(View.GONE);
                }
                // The click listener captures the position at bind time, together with mode 1.
                h1.deleteButton.setOnClickListener(new AdapterClickListener(this, pos, 1));
                break;
            }
            case 2: {
                MemberViewHolder3 h2 = (MemberViewHolder3) holder;
                SlotItem emi = (SlotItem) items.get(pos);
                boolean hasImage = emi.avatar != null && !emi.avatar.isEmpty();
                if (hasImage) {
                    RequestBuilder rb2 = Glide.with(h2.itemView.getContext()).load(emi.avatar)
                            .placeholder(DrawableResources.core_default_user_icon_light)
                            .error(DrawableResources.core_default_user_icon_light)
                            .circleCrop();
                    rb2.into(h2.memberAvatar);
                } else {
                    RequestBuilder rb3 = Glide.with(h2.itemView.getContext()).load(DrawableResources.core_default_user_icon_light).circleCrop();
                    rb3.into(h2.memberAvatar);
                }
                h2.memberName.setText(emi.name);
                // Mock members are recognised by this userId prefix, so userId must not be null.
                if (emi.userId.startsWith("[[mock]]")) {
                    TextView mockBadge = h2.leftGroupBadge;
                    Utils.updateTextViewPair(h2.memberName, 0xff666666, mockBadge, 0, "\u865a\u62df");
                    mockBadge.setBackgroundResource(DrawableResources.badge_mock_user);
                } else if (emi.missingMember) {
                    TextView leftBadge = h2.leftGroupBadge;
                    Utils.updateTextViewPair(h2.memberName, 0xffff3b30, leftBadge, 0, "\u9000\u7fa4");
                    leftBadge.setBackgroundResource(DrawableResources.badge_left_group);
                } else {
                    h2.memberName.setTextColor(0xff333333);
                    h2.leftGroupBadge.setVisibility(View.GONE);
                }
                String claim = emi.label;
                // A null or empty label hides the claim line; the edit button stays visible either
                // way.
                if (claim != null && !claim.isEmpty()) {
                    h2.memberClaim.setText(emi.label);
                    h2.memberClaim.setVisibility(View.VISIBLE);
                } else {
                    h2.memberClaim.setVisibility(View.GONE);
                }
                h2.editClaimButton.setVisibility(View.VISIBLE);
                h2.editClaimButton.setOnClickListener(new EditClaimClickListener(this, emi, pos));
                h2.deleteButton.setOnClickListener(new AdapterClickListener(this, pos, 2));
                break;
            }
            default: {
                // The divider row has nothing to bind.
                if (!(holder instanceof TransferRecordViewHolder)) {
                    return;
                }
                TransferRecordViewHolder h3 = (TransferRecordViewHolder) holder;
                TransferRecord record = (TransferRecord) items.get(pos);
                // createdAt is read as epoch milliseconds and must not be null, because it is
                // unboxed.
                String date = ((SimpleDateFormat) extra).format(new Date(record.getCreatedAt().longValue()));
                h3.dateView.setText(date);
                h3.toptaskNameView.setText(record.getToptaskName());
                int qty = record.getDeltaQuantity();
                // Example: 3 shows "+3" plus the unit suffix in green; -2 shows "-2" in red with
                // its own minus sign; 0 is also red and has no sign.
                if (qty > 0) {
                    h3.countView.setText("+" + qty + "\u5f20");
                    h3.countView.setTextColor(0xff34C759);
                } else {
                    h3.countView.setText(qty + "\u5f20");
                    h3.countView.setTextColor(0xffFF3B30);
                }
                h3.reasonView.setText(record.getReason());
                // The operator line prefers the display name, falls back to the account id, and is
                // hidden when both are null or empty.
                if (record.getFromDisplayName() != null && !record.getFromDisplayName().isEmpty()) {
                    h3.operatorView.setText("\u64cd\u4f5c\u4eba: " + record.getFromDisplayName());
                    h3.operatorView.setVisibility(View.VISIBLE);
                } else if (record.getFromTxAccount() != null && !record.getFromTxAccount().isEmpty()) {
                    h3.operatorView.setText("\u64cd\u4f5c\u4eba: " + record.getFromTxAccount());
                    h3.operatorView.setVisibility(View.VISIBLE);
                } else {
                    h3.operatorView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                // Example: 4 records give 5 rows, the fifth being the divider; no records give 0
                // rows, so a divider never appears on its own.
                if (items.isEmpty()) return 0;
                return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int pos) {
        switch (viewType) {
            case 0:
                return super.getItemViewType(pos);
            case 1:
                return super.getItemViewType(pos);
            case 2:
                return super.getItemViewType(pos);
            case 3:
                // Positions 0 to size-1 are records and get type 0; position size is the divider
                // and gets type 1.
                return pos < items.size() ? 0 : 1;
            default:
                return super.getItemViewType(pos);
        }
    }
}
