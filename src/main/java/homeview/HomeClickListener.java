package homeview;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.services.LocationControlService;
import com.belvalin.gnsstest.ui.home.HomeFragment;

/**
 * Home's buttons. Kind 0 (info) shows or hides the details container. Kind 1 (start) starts
 * logging, or while logging asks whether to keep the track and stops.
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
        LocationControlService service = fragment.serviceConnection.service;
        if (!LocationControlService.isRunning) {
            service.startLogging();
            return;
        }
        new AlertDialog.Builder(fragment.context)
                .setTitle(R.string.stop_logging_title)
                .setPositiveButton(R.string.keep_track, (dialog, which) -> service.stopLogging(true))
                .setNegativeButton(R.string.discard_track, (dialog, which) -> service.stopLogging(false))
                .show();
    }
}
