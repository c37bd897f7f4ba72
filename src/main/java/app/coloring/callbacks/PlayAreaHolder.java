/*
 * Dialog callback that only holds the PlayArea it was created for; it adds no behavior of its own.
 */
package app.coloring.callbacks;

import com.telmevia.coloringbook.PlayArea;

import app.dialog.BaseDialog;

public final class PlayAreaHolder implements BaseDialog.DialogCallback {
    public final PlayArea playArea;

    public PlayAreaHolder(PlayArea p) {
        this.playArea = p;
    }

}
