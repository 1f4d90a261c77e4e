// Stand-in for AppCompat's AlertDialog.Builder: builds a platform AlertDialog from its params.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import appcompat.AlertParams;

public class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    public AlertDialog create() {
        // A platform dialog is built here, not AppCompat's, so it takes the platform dialog theme.
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .setItems(params.items, params.itemsListener)
                .create();
    }
}
