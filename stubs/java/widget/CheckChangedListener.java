// Stand-in for Material's NavigationBarView.OnItemReselectedListener.
package widget;

/**
 * Empty here; Material's listener declares onNavigationItemReselected(MenuItem).
 */
public interface CheckChangedListener {
}
