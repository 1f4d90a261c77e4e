// Stand-in for AndroidX Navigation's FloatingWindow (a dialog destination).
package androidx.navigation;

public interface FloatingWindow {
}
