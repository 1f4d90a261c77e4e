/*
 * Adds no members; it only gives CheckChangedListener a name in this package.
 */
package app.ui.item;

import widget.CheckChangedListener;

public interface ItemStyleProvider extends CheckChangedListener {
}
