package app.progress;

/**
 * The yes/cancel listener of a confirm dialog (ExitGameDialog, ConfirmDialog).
 */
public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
