// Stand-in for AndroidX Fragment (minified lifecycle names: D onCreateView, O onViewCreated,
// z onCreate, M onStart, K onResume, J onPause, N onStop, L onSaveInstanceState, E onDestroy).
package androidx.fragment.app;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import activity.ActivityHost;

import androidx.lifecycle.LifecycleOwner;

public class Fragment implements ComponentCallbacks, LifecycleOwner {
    public boolean P_3;
    public ActivityHost host;
    public View view;

    public View D(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void O(View view, Bundle savedInstanceState) {
    }

    public void z(Bundle savedInstanceState) {
        P_3 = true;
    }

    public void M() {
        P_3 = true;
    }

    public void K() {
        P_3 = true;
    }

    public void J() {
        P_3 = true;
    }

    public void N() {
        P_3 = true;
    }

    public void L(Bundle outState) {
    }

    public void E() {
        P_3 = true;
    }

    @Override
    public void onLowMemory() {
        P_3 = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public Context p() {
        return host;
    }

    public ActivityHost m() {
        return host;
    }

    public Resources s() {
        return host.getResources();
    }

    public ActivityHost R() {
        return host;
    }

    public LifecycleOwner u() {
        return this;
    }

    @Override
    public boolean isActive() {
        return view != null;
    }
}
