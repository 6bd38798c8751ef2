/*
 * A RecyclerView adapter whose row type is fixed per instance by viewType rather than chosen per
 * position: 0 shows checkable gift filters, 1 shows gift type groups with nested record rows, 2
 * shows name and value pairs for mic records, and any other value shows top task filter
 * checkboxes. onCreateViewHolder and onBindViewHolder switch on the same field, so the holder cast
 * in bind matches the holder created, provided items holds the element type for that viewType.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiTypeAdapter2 extends RecyclerView.Adapter {

    public List items;
    public final int viewType;

    public MultiTypeAdapter2(ArrayList items, int i) {
        super();
        this.viewType = i;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns items.size(), so the count does not depend on viewType.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                // Text and checked state come from the item. A fresh CheckChangeListener2 with
                // code 2 ties later toggles to this item, because recycled holders are reused for
                // other positions.
                CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
                CheckableItem checkableItem = (CheckableItem) this.items.get(i);
                boolean checked = checkableItem.checked;
                String label = checkableItem.label;
                CompoundButton compoundButton = checkBoxViewHolder.checkBox;
                compoundButton.setText(label);
                compoundButton.setChecked(checked);
                compoundButton.setOnCheckedChangeListener(new CheckChangeListener2(checkableItem, 2));
                return;
            case 1:
                GiftTypeGroupViewHolder giftTypeGroupViewHolder = (GiftTypeGroupViewHolder) holder;
                GiftTypeGroup giftTypeGroup = (GiftTypeGroup) this.items.get(i);
                giftTypeGroupViewHolder.title.setText(giftTypeGroup.name);
                String unit = giftTypeGroup.unit;
                TextView textView = giftTypeGroupViewHolder.amountView;
                // A non-empty unit string is shown in place of the number. Otherwise the amount is
                // printed without trailing zeros or an exponent, so 12.50 shows as 12.5 and 100.0
                // as 100.
                if (unit == null || unit.isEmpty()) {
                    textView.setText(BigDecimal.valueOf(giftTypeGroup.amount).stripTrailingZeros().toPlainString());
                } else {
                    textView.setText(unit);
                }
                ViewGroup viewGroup = giftTypeGroupViewHolder.container;
                // The container is cleared first because a recycled holder still has the rows of
                // the group it last showed; without this, rows would pile up.
                viewGroup.removeAllViews();
                Iterator it = giftTypeGroup.records.iterator();
                while (it.hasNext()) {
                    LabeledValue labeledValue = (LabeledValue) it.next();
                    LayoutInflater from = LayoutInflater.from(giftTypeGroupViewHolder.itemView.getContext());
                    int rowLayout = LayoutIds.item_gift_record_row;
                    // The row is inflated with attachToRoot false so it gets layout params from
                    // the container, and it is added explicitly below.
                    View inflate = from.inflate(rowLayout, viewGroup, false);
                    TextView datetimeView = (TextView) inflate.findViewById(ViewIds.record_datetime);
                    TextView countView = (TextView) inflate.findViewById(ViewIds.record_count);
                    datetimeView.setText(labeledValue.label);
                    String rowUnit = labeledValue.unit;
                    // Same rule as the group amount: a unit string, when present, is shown instead
                    // of the number.
                    if (rowUnit == null || rowUnit.isEmpty()) {
                        countView.setText(BigDecimal.valueOf(labeledValue.amount).stripTrailingZeros().toPlainString());
                    } else {
                        countView.setText(rowUnit);
                    }
                    viewGroup.addView(inflate);
                }
                return;
            case 2:
                MicRecordViewHolder micRecordViewHolder = (MicRecordViewHolder) holder;
                StringPair stringPair = (StringPair) this.items.get(i);
                micRecordViewHolder.nameView.setText(stringPair.name);
                micRecordViewHolder.valueView.setText(stringPair.value);
                return;
            default:
                TopTaskFilterViewHolder topTaskFilterViewHolder = (TopTaskFilterViewHolder) holder;
                NamedFlag namedFlag = (NamedFlag) this.items.get(i);
                boolean enabled = namedFlag.flag;
                String name = namedFlag.name;
                CompoundButton flagButton = topTaskFilterViewHolder.checkbox;
                flagButton.setText(name);
                flagButton.setChecked(enabled);
                // Built like the gift filter listener, but with the NamedFlag and code 3.
                flagButton.setOnCheckedChangeListener(new CheckChangeListener2(namedFlag, 3));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parameter i is ignored; the layout and holder depend only on this.viewType.
        switch (this.viewType) {
            case 0:
                View filterView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_gift_filter, viewGroup, false);
                return new CheckBoxViewHolder(filterView);
            case 1:
                View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_gift_type_group, viewGroup, false);
                return new GiftTypeGroupViewHolder(groupView);
            case 2:
                return new MicRecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_mic_record, viewGroup, false));
            default:
                View cardFilterView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_toptask_card_filter, viewGroup, false);
                return new TopTaskFilterViewHolder(cardFilterView);
        }
    }
}
