package app.core;

import java.util.ArrayList;

/**
 * Decides whether a back-stack pop can go ahead, adding the records to pop and whether each is a
 * pop.
 */
public interface PopCondition {
    boolean canPop(ArrayList records, ArrayList isRecordPop);
}
