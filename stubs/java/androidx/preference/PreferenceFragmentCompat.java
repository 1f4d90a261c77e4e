// Stand-in for AndroidX Preference's PreferenceFragmentCompat: creates the preference manager,
// lets the subclass build the screen, and shows one row per preference in a scrolling list.
package androidx.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import settings.PreferenceManagerHost;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManagerHost preferenceManager;
    public boolean havePrefs;
    public boolean initDone;
    /** Message 1 binds the rows of the current screen. */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            bindPreferences();
        }
        return true;
    });
    private LinearLayout list;

    public abstract void onCreatePreferences(String rootKey);

    public Context requireContext() {
        // Returns null when there is no context; AndroidX requireContext throws
        // IllegalStateException.
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManagerHost(requireContext());
        onCreatePreferences(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (havePrefs) {
            bindPreferences();
        }
        initDone = true;
    }

    private void bindPreferences() {
        list.removeAllViews();
        for (Preference preference : ((PreferenceScreen) preferenceManager.preferenceScreen).children) {
            list.addView(preference.createRow(requireContext()));
        }
    }
}
