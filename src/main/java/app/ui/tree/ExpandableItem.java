/*
 * Common interface of groups and leaves: observer hookup, flat size and lookup by flat position.
 */
package app.ui.tree;

public interface ExpandableItem {
    void registerObserver(TreeObserver observer);
    void unregisterObserver(TreeObserver observer);
    int getItemCount();
    LeafItem getItem(int position);
}
