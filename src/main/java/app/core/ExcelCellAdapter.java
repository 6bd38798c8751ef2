/*
 * Binds one string per cell position into CellViewHolder.cellText for a RecyclerView. For each
 * binding it asks the CsvColumnTypeDetector for the type code at position n under mode and whether
 * column n is valid. Blank text is shown empty; numbers are shown as integers, with one decimal,
 * or unchanged; other text is shown as it is.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class ExcelCellAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Position n is also used as the column index for both typeAt and validColumns.
     */
    public final List items;
    public final int mode;
    public final CsvColumnTypeDetector state;

    public ExcelCellAdapter(final List items, final CsvColumnTypeDetector state, final int mode) {
        this.items = items;
        this.state = state;
        this.mode = mode;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int n) {
        final CellViewHolder cellViewHolder = (CellViewHolder)holder;
        final String s = (String)this.items.get(n);
        final int mode = this.mode;
        final CsvColumnTypeDetector state = this.state;
        // Codes 1, 2 and 3 change the output only when the detector has column types.
        final int patternDebug = state.typeAt(mode, n);
        int typed = 0;
        // False when validColumns is null or shorter than n + 1.
        final boolean valid = state.validColumns != null && n < (state.validColumns).length && state.validColumns[n];
        if (!state.columnTypes.isEmpty()) {
            typed = 1;
        }
        final TextView cellText = cellViewHolder.cellText;
        // Null and whitespace-only strings both end in empty text.
        if (s != null && !s.trim().isEmpty()) {
            // Type 1 shows the text without trying to parse it.
            if (typed != 0 && patternDebug == 1) {
                cellText.setText((CharSequence)s);
                return;
            }
            try {
                final double parsed = Double.parseDouble(s);
                boolean whole = false;
                // Counts as whole when within 1e-7 of the nearest integer: "4.00000001" is whole,
                // "4.5" is not.
                if (Math.abs(parsed - Math.round(parsed)) < 1.0E-7) {
                    whole = true;
                }
                if (typed != 0) {
                    if (patternDebug == 2) {
                        // The long cast truncates, so type 2 shows "7.9" as "7" and "7.0" as "7".
                        cellText.setText((CharSequence)String.valueOf((long)parsed));
                        return;
                    }
                    if (patternDebug == 3) {
                        cellText.setText((CharSequence)s);
                        return;
                    }
                    // A whole value in a valid column shows as an integer ("12.0" becomes "12");
                    // in an invalid column it shows with one decimal ("12" becomes "12.0"),
                    // formatted in the default locale.
                    if (valid && whole) {
                        cellText.setText((CharSequence)String.valueOf((long)parsed));
                        return;
                    }
                    if (!valid && whole) {
                        cellText.setText((CharSequence)String.format("%.1f", new Object[] { parsed }));
                        return;
                    }
                    // Values that are not whole, such as "3.14", keep their original text.
                    cellText.setText((CharSequence)s);
                }
                else {
                    if (valid && whole) {
                        cellText.setText((CharSequence)String.valueOf((long)parsed));
                        return;
                    }
                    if (!valid && whole) {
                        cellText.setText((CharSequence)String.format("%.1f", new Object[] { parsed }));
                        return;
                    }
                    cellText.setText((CharSequence)s);
                }
            }
            catch (NumberFormatException ex) {
                // Non-numeric text such as "abc" is shown unchanged.
                cellText.setText((CharSequence)s);
            }
        }
        else {
            cellText.setText((CharSequence)"");
        }
    }

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Inflates the cell layout without attaching it to the parent; the view type argument is
        // not used.
        return new CellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_excel_cell, viewGroup, false));
    }
}
