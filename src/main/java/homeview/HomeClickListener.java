/*
 * Handles Home's info and start buttons. The info button only toggles the details container. The
 * start button needs Home's service connection to be established, since it calls the bound
 * LocationControlService. When not logging, it starts logging. While logging, it opens a dialog
 * whose two buttons both stop logging. Keep saves the track and discard drops it, and both then
 * re-register the service's listeners.
 */
package homeview;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import appcompat.AlertParams;

import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.services.LocationControlService;
import com.belvalin.gnsstest.ui.home.HomeFragment;

import dialogs.AlertDialogBuilder;

/**
 * Home's buttons. Kind 0 (info) shows or hides the details container. Kind 1 (start) starts
 * logging, or while logging asks whether to keep the track, stops, and listens on for the screens.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            LinearLayout container = fragment.container;
            container.setVisibility(container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        // Null until Home's connection has connected, so the start button needs the service to be
        // bound first.
        LocationControlService service = fragment.serviceConnection.service;
        // A static flag on the service, shared by every screen, decides between starting and
        // stopping.
        if (!LocationControlService.isRunning) {
            service.startLogging();
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.context);
        AlertParams params = builder.params;
        params.title = params.context.getText(R.string.stop_logging_title);
        // One listener serves both buttons; which tells them apart, and only BUTTON_POSITIVE
        // (keep) passes true.
        DialogInterface.OnClickListener stop = (dialog, which) -> {
            service.stopLogging(which == DialogInterface.BUTTON_POSITIVE);
            // Re-registering after the stop keeps fixes and status flowing to the screens that are
            // still bound.
            service.registerListeners();
        };
        params.positiveButtonText = params.context.getText(R.string.keep_track);
        params.positiveButtonListener = stop;
        params.negativeButtonText = params.context.getText(R.string.discard_track);
        params.negativeButtonListener = stop;
        builder.create().show();
    }
}
