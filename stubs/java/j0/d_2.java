// Stand-in for AndroidX Navigation's FloatingWindow (a dialog destination).
package j0;

public interface d_2 {
}
