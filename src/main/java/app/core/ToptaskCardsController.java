/*
 * Keeps a reference to its ToptaskCardsActivity, set at construction, with no behaviour of its
 * own.
 */
package app.core;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;

public final class ToptaskCardsController {
    public final ToptaskCardsActivity activity;

    public ToptaskCardsController(ToptaskCardsActivity activity) {
        this.activity = activity;
    }
}
