/*
 * Presents a root item and, when expanded, its children as one flat run of leaf items. Counts and
 * lookups walk the root then the children in order, summing their sizes. Toggling and child
 * changes reach registered observers as inserted, removed or changed ranges shifted to this
 * group's flat positions, and child events pass on only while expanded or when they come from the
 * root.
 */
package app.ui.tree;

import app.question.ui.RadioQuestionItem;

import observable.ObserverList;

import java.util.ArrayList;

public final class ExpandableGroup implements ExpandableItem, TreeObserver {
    public final RadioQuestionItem root;
    public final ObserverList observers = new ObserverList(1);
    public boolean expanded = false;
    public final ArrayList children = new ArrayList();

    public ExpandableGroup(RadioQuestionItem root) {
        this.root = root;
        // Gives the root a back reference to this group.
        root.expandableGroup = this;
    }

    @Override
    public void onItemRangeInserted(ExpandableGroup item, int start, int count) {
        // Collapsed children are hidden, so their changes send nothing; the child-local start is
        // shifted by that child's flat offset.
        if (expanded || (Object) item == root) {
            start += positionOf(item);
            observers.notifyItemRangeInserted(this, start, count);
        }
    }

    @Override
    public void onItemRangeRemoved(ExpandableGroup item, int start, int count) {
        if (expanded || (Object) item == root) {
            start += positionOf(item);
            observers.notifyItemRangeRemoved(this, start, count);
        }
    }

    @Override
    public void onItemRangeChanged(ExpandableItem item, int start, String payload) {
        if (expanded || item == root) {
            start += positionOf(item);
            ArrayList list = observers.observers;
            // Observers are called from the last registered to the first.
            for (int i = list.size() - 1; i >= 0; i--) {
                ((TreeObserver) list.get(i)).onItemRangeChanged(this, start, payload);
            }
        }
    }

    @Override
    public void registerObserver(TreeObserver observer) {
        ArrayList list = observers.observers;
        synchronized (list) {
            if (list.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            list.add(observer);
        }
    }

    @Override
    public void unregisterObserver(TreeObserver observer) {
        ArrayList list = observers.observers;
        synchronized (list) {
            // An observer that is not registered gives indexOf -1, and remove(-1) then throws
            // IndexOutOfBoundsException.
            list.remove(list.indexOf(observer));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Index 0 is the root, so the root is always counted; collapsed, only the root's count is
        // returned.
        for (int i = 0, len = (expanded ? children.size() : 0) + 1; i < len; i++) {
            count += getChild(i).getItemCount();
        }
        return count;
    }

    @Override
    public LeafItem getItem(int position) {
        // Example: expanded with root and two one-item children, position 2 passes the root (end
        // 1) and the first child (end 2), then returns the second child's item 0.
        for (int i = 0, len = (expanded ? children.size() : 0) + 1, start = 0; i < len; i++) {
            ExpandableItem child = getChild(i);
            int end = start + child.getItemCount();
            if (end > position) {
                return child.getItem(position - start);
            }
            start = end;
        }
        throw new IndexOutOfBoundsException(new StringBuilder("Wanted item at ").append(position)
                .append(" but there are only ").append(getItemCount())
                .append(" items").toString());
    }

    public ExpandableItem getChild(int position) {
        return position == 0 ? root : (ExpandableItem) children.get(position - 1);
    }

    public void toggleExpanded() {
        // Example with two one-item children: collapsing goes from 3 to 1 and reports 2 removed at
        // 1; expanding reports 2 inserted at 1. With no children, an insert of 0 items is sent.
        final int start = getItemCount();
        expanded = !expanded;
        final int end = getItemCount();

        if (start > end) {
            observers.notifyItemRangeRemoved(this, end, start - end);
        } else {
            observers.notifyItemRangeInserted(this, start, end - start);
        }
    }

    public int positionOf(ExpandableItem item) {
        // An item not found among the children gives index -1 + 1 = 0, the same offset as the
        // root.
        int index = item == root ? 0 : children.indexOf(item) + 1;
        int position = 0;
        for (int i = 0; i < index; i++) {
            position += getChild(i).getItemCount();
        }
        return position;
    }
}
