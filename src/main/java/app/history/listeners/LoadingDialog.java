/*
 * Shows the popup_view_loading layout as a dialog with no title bar and a transparent window
 * background, so only the layout's own views appear.
 */
package app.history.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.belvalin.gnsstest.R;

import activity.ActivityHost;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(ActivityHost activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.popup_view_loading);
    }
}
