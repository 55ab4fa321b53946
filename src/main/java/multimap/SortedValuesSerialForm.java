/*
 * Serial form of a sorted collection that keeps only the comparator and the element array. On
 * deserialization, readResolve rebuilds the sorted result through Unit.createSorted.
 */
package multimap;

import arrays.ElementChecks;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import validation.Checks;

public final class SortedValuesSerialForm implements Serializable {
    private static final long serialVersionUID = 0;
    public final Comparator comparator;
    public final Object[] elements;

    public SortedValuesSerialForm(Comparator comparator, Object[] objArr) {
        this.comparator = comparator;
        this.elements = objArr;
    }

    public Object readResolve() {
        Checks.requireNonNegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        Comparator comparator = this.comparator;
        // A null comparator or a null element fails here, before any sorting starts.
        comparator.getClass();
        Object[] objArr2 = this.elements;
        int length = objArr2.length;
        ElementChecks.requireNonNullElements(length, objArr2);
        // The initial buffer holds 4 elements and is grown with expandedCapacity for more; for
        // example, 10 elements outgrow 4 and force a resize before the copy.
        if (4 < length) {
            objArr = Arrays.copyOf(objArr, PendingAction.expandedCapacity(4, length));
        }
        System.arraycopy(objArr2, 0, objArr, 0, length);
        ImmutableSortedMap createSorted = Unit.createSorted(comparator, length, objArr);
        createSorted.elements.size();
        return createSorted;
    }
}
