// Stand-in for AndroidX Fragment: the lifecycle callbacks its host forwards (onCreateView without
// its Bundle) and the accessors the screens call.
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
    public boolean mCalled;
    public ActivityHost host;
    public View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mCalled = true;
    }

    @Override
    public void onLowMemory() {
        mCalled = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public Context getContext() {
        return host;
    }

    public ActivityHost getActivity() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public ActivityHost requireActivity() {
        // Gives null when not attached, where AndroidX throws IllegalStateException.
        return host;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        // Returns the fragment itself even without a view; AndroidX returns a separate owner and
        // throws then.
        return this;
    }

    @Override
    public boolean isActive() {
        return view != null;
    }
}
