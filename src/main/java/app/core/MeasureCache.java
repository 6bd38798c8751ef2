package app.core;

import androidx.constraintlayout.solver.ArrayRow;

/**
 * Contract for a weighted collection of RowVariable items used with solver rows: add, look up by
 * index or membership, score, trim and clear.
 */
public interface MeasureCache {

    float measure(ArrayRow padding, boolean state);

    float computeScore(RowVariable item, boolean state);

    void put(RowVariable item, float f, boolean state);

    int getCurrentSize();

    float getItemWeight(RowVariable item);

    void clear();

    void add(RowVariable item, float weight);

    boolean contains(RowVariable item);

    RowVariable getItem(int index);

    void setThreshold(float f);

    void trim();

    float getWeight(int i);
}
