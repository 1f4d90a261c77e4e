/*
 * Adds no members; it only gives ItemCallback a name in this package.
 */
package app.ui.item;

import widget.ItemCallback;

public interface ItemStyleCallback extends ItemCallback {
}
