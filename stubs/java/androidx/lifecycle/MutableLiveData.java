// Stand-in for AndroidX Lifecycle's MutableLiveData.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutableLiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;
    private boolean set;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observers.put(observer, owner);
        if (set) {
            observer.onChanged(value);
        }
    }

    public void setValue(T newValue) {
        // Off the main thread this posts the update; AndroidX setValue throws
        // IllegalStateException instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
            return;
        }
        value = newValue;
        set = true;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : new ArrayList<>(observers.entrySet())) {
            if (entry.getValue().isActive()) {
                entry.getKey().onChanged(newValue);
            }
        }
    }
}
