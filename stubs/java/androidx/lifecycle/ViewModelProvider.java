// Stand-in for AndroidX Lifecycle's ViewModelProvider: one instance per class and owner.
package androidx.lifecycle;

public class ViewModelProvider {
    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = owner.getViewModelStore().get(modelClass);
        if (model == null) {
            try {
                // Only a no-argument constructor is tried here, while AndroidX may use the owner's
                // default factory.
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            owner.getViewModelStore().put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
