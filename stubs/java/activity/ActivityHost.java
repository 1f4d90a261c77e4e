// Stand-in for AndroidX AppCompatActivity: an Activity that hosts fragments, keeps view models
// across a configuration change and uses a Toolbar as its action bar.
package activity;

import android.app.Activity;
import android.os.Bundle;

import actionbar.AppBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class ActivityHost extends Activity implements ViewModelStoreOwner {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private Map<Class<?>, ViewModel> viewModels = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            viewModels = (Map<Class<?>, ViewModel>) retained;
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModels;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Fragments return in onPostCreate, whereas FragmentActivity restores them during
            // onCreate.
            fragmentManager.restore(savedInstanceState);
        }
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public AppBar getSupportActionBar() {
        // A new AppBar on every call, while AppCompat keeps returning one ActionBar instance.
        return getActionBar() == null ? null : new AppBar(getActionBar());
    }

    @Override
    public Map<Class<?>, ViewModel> getViewModelStore() {
        return viewModels;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatch(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatch(2);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatch(1);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatch(0);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatch(-1);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentManager.save(outState);
    }
}
