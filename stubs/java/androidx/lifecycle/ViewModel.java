// Stand-in for AndroidX Lifecycle's ViewModel.
package androidx.lifecycle;

public class ViewModel {
}
