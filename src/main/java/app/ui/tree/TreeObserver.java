/*
 * Receives range changes from a group, with start already converted to that group's flat
 * positions.
 */
package app.ui.tree;

public interface TreeObserver {
    void onItemRangeInserted(ExpandableGroup expandableGroup, int start, int count);
    void onItemRangeRemoved(ExpandableGroup expandableGroup, int start, int count);
    void onItemRangeChanged(ExpandableItem expandableItem, int start, String payload);
}
