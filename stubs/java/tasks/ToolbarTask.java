// Stand-in for a posted lambda (R8-merged by kind): asks the view for its window insets again
// once it is attached.
package tasks;

import android.view.View;

public class ToolbarTask implements Runnable {
    public final View view;

    public ToolbarTask(View view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestApplyInsets();
    }
}
