// Stand-in for a Mobile Ads SDK error-description interface.
package contract;

public interface Describable {
    void applyTo(target.ApplyTarget target);

    String getErrorDescription();
}
