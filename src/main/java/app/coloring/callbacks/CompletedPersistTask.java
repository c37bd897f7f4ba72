/*
 * Asks the Completed screen to render its preview. Any exception is printed and swallowed, so it
 * never reaches the thread running the task.
 */
package app.coloring.callbacks;

import com.telmevia.coloringbook.Completed;

public final class CompletedPersistTask implements Runnable {
    public final Completed activity;

    public CompletedPersistTask(Completed activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.renderPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
