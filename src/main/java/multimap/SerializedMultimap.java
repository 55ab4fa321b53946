/*
 * Custom Java serialization for an immutable multimap of keys to value sets. writeObject writes
 * the default fields, then the value comparator or null, the key count, and for each key the key,
 * its value count and its values. readObject reads that exact layout back, rebuilds each key's
 * values with a sorted builder or a plain one depending on the comparator, and rejects bad counts
 * and repeated values with InvalidObjectException. The built map, the total value count and an
 * empty set are then stored through reflective Field setters, because those targets cannot be
 * assigned normally during deserialization.
 */
package multimap;

import com.google.protobuf.f0_2;

import holders.ComponentCallbacksContext;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class SerializedMultimap extends ObserverLambda {
    private static final long serialVersionUID = 0L;
    /**
     * Transient, so default serialization skips it. writeObject records only its comparator, when
     * it is a Unit, and readObject rebuilds an empty set from that comparator.
     */
    public final transient AppExecutor map;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        AppExecutor emptySet;
        objectInputStream.defaultReadObject();
        // A null comparator means the values were unsorted; it selects the plain builder here and
        // RegularValueSet.EMPTY further down.
        Comparator comparator = (Comparator) objectInputStream.readObject();
        int readInt = objectInputStream.readInt();
        // A negative key count fails at the bottom of this method; zero keys is accepted and gives
        // an empty map with total size 0.
        if (readInt >= 0) {
            ObserveSkillsJob mapBuilder = new ObserveSkillsJob(4, 0);
            int i = 0;
            for (int i2 = 0; i2 < readInt; i2++) {
                Object readObject = objectInputStream.readObject();
                int readInt2 = objectInputStream.readInt();
                // Each key must come with at least one value; a count of zero or less throws
                // InvalidObjectException.
                if (readInt2 > 0) {
                    PendingAction sortedMultimapBuilder = comparator == null ? new PendingAction() : new SortedMultimapBuilder(comparator);
                    for (int i3 = 0; i3 < readInt2; i3++) {
                        Object readObject2 = objectInputStream.readObject();
                        // getClass() serves as a null check, so a null value throws
                        // NullPointerException before it reaches the builder.
                        readObject2.getClass();
                        sortedMultimapBuilder.add(readObject2);
                    }
                    AbstractCollection valueSet = sortedMultimapBuilder.build();
                    // The built set drops duplicates, so a smaller size means the stream repeated
                    // a value. For example, a count of 3 with values a, b, a builds a set of 2 and
                    // is rejected.
                    if (valueSet.size() == readInt2) {
                        mapBuilder.put(readObject, valueSet);
                        // i sums the value counts across keys and becomes the total size; for
                        // example, keys holding 2 and 3 values give 5.
                        i += readInt2;
                    } else {
                        throw new InvalidObjectException(f0_2.h(readObject, "Duplicate key-value pairs exist for key "));
                    }
                } else {
                    throw new InvalidObjectException(f0_2.e(readInt2, "Invalid value count "));
                }
            }
            ImmutableMap builtMap;
            try {
                builtMap = mapBuilder.buildMap();
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from building the map is rethrown as
                // InvalidObjectException with the original as its cause, so callers of readObject
                // see one failure type.
                throw ((InvalidObjectException) new InvalidObjectException(e.getMessage()).initCause(e));
            }
            ComponentCallbacksContext mapSetter = MultimapFieldSetters.mapSetter;
            mapSetter.getClass();
            try {
                ((Field) mapSetter.value).set(this, builtMap);
                ComponentCallbacksContext sizeSetter = MultimapFieldSetters.sizeSetter;
                sizeSetter.getClass();
                try {
                    ((Field) sizeSetter.value).set(this, i);
                    ComponentCallbacksContext componentCallbacksContext = PaymentMethodsFragment.emptySetSetter;
                    // The same comparator rule as for the value sets: null gives the shared
                    // unsorted empty set, otherwise an empty sorted set using that comparator.
                    if (comparator == null) {
                        int i4 = AppExecutor.FLAGS;
                        emptySet = RegularValueSet.EMPTY;
                    } else {
                        emptySet = Unit.emptySet(comparator);
                    }
                    componentCallbacksContext.getClass();
                    try {
                        ((Field) componentCallbacksContext.value).set(this, emptySet);
                        return;
                    } catch (IllegalAccessException e) {
                        // Reflective access failures are wrapped in AssertionError, which is
                        // unchecked and so not declared by readObject.
                        throw new AssertionError(e);
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        } else {
            throw new InvalidObjectException(f0_2.e(readInt, "Invalid key count "));
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        Object obj;
        // The write order must match what readObject reads: comparator, key count, then for each
        // key the key, its count and its values.
        objectOutputStream.defaultWriteObject();
        AppExecutor values = this.map;
        if (values instanceof Unit) {
            obj = ((Unit) values).comparator;
        } else {
            obj = null;
        }
        objectOutputStream.writeObject(obj);
        objectOutputStream.writeInt(((ImmutableMap) asMap()).size);
        for (Iterator iterator = ((Map) asMap()).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            objectOutputStream.writeObject(entry.getKey());
            objectOutputStream.writeInt(((Collection) entry.getValue()).size());
            for (Object obj2 : (Collection) entry.getValue()) {
                objectOutputStream.writeObject(obj2);
            }
        }
    }

    public SerializedMultimap(ImmutableMap immutableMap, int i) {
        super(immutableMap);
        int i2 = AppExecutor.FLAGS;
        // The map always starts as the unsorted empty set, so an instance built by this
        // constructor writes a null comparator.
        this.map = RegularValueSet.EMPTY;
    }
}
