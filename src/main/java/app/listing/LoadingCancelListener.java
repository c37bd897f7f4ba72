/*
 * Holds the adapter, item id and flag of a picture waiting on a rewarded video, for the
 * LoadingDialog that VideoUnlockListener shows.
 */
package app.listing;

import app.dialog.LoadingDialog;

public final class LoadingCancelListener implements LoadingDialog.Listener {
    public final String flag;
    public final String itemId;
    public final ItemListAdapter owner;

    public LoadingCancelListener(ItemListAdapter owner, String itemId, String flag) {
        this.owner = owner;
        this.itemId = itemId;
        this.flag = flag;
    }
}
