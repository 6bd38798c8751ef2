/*
 * Flags each column of parsed rows as valid or not and stores the answers in validColumns when
 * detect runs. When per-cell type codes are present in columnTypes, those codes decide. Without
 * them, the raw string cells in rows are parsed as numbers instead. rows holds one List of String
 * per row, and columnTypes holds one List of Integer per row under the same row index.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CsvColumnTypeDetector {
    public final ArrayList rows = new ArrayList();
    public final ArrayList columnTypes = new ArrayList();
    public boolean[] validColumns;
    public int columnCount = 0;
    public final String name;
    public CsvColumnTypeDetector(String name) {
        this.name = name;
    }
    public final void detect() {
        // With no rows or no columns, validColumns is left as it was, which is null before the
        // first run.
        if ( !rows.isEmpty() && columnCount != 0) {
            validColumns = new boolean[columnCount];
            for (int i = 0; i < columnCount; i++) {
                validColumns[i] = true;
            }
            if (!columnTypes.isEmpty())  {
                for (int i = 0; i < columnCount; i++) {
                    boolean hasText = false;
                    boolean hasConflict = false;
                    for (int j = 0; j < rows.size(); j++) {
                        int type = typeAt(j, i);
                        if (type == 3) {
                            hasConflict = true;
                            break;
                        } else if (type == 2) {
                            hasText = true;
                        }
                    }
                    // A column is valid only if some row has code 2 and no row has code 3. The
                    // scan of a column stops at the first 3.
                    validColumns[i] = hasText && !hasConflict;
                }
            } else {
                Iterator i = rows.iterator();
                while (i.hasNext()) {
                    List row = (List)i.next();
                    for (int idx = 0; idx < row.size() && idx < columnCount; idx++) {
                        if (validColumns[idx]) {
                            String value = (String)row.get(idx);
                            // Blank and non-numeric cells leave the column as it is. A number with
                            // a fractional part, such as "2.5" (2.5 != 2), rules the column out,
                            // while "3.0" keeps it.
                            if (value != null && !value.trim().isEmpty()) {
                                try {
                                    double d = Double.parseDouble(value);
                                    if (d != (long) d) {
                                        validColumns[idx] = false;
                                    }
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when no code exists for that row or column, so missing data counts as neither 2
     * nor 3.
     */
    public final int typeAt(int row,int col) {
        if (columnTypes.isEmpty() || row >= columnTypes.size()) {
            return 0;
        } else {
            List<Integer> typesInRow = (List<Integer>)columnTypes.get(row);
            if (col >= typesInRow.size()) {
                return 0;
            } else {
                return typesInRow.get(col);
            }
        }
    }
}
