/*
 * One Comparator in which kind picks the ordering and state holds that ordering's context. Kind 0
 * orders Rationals by distance to a target, and kind 1 orders toggle-group buttons. Kind 2 orders
 * Options by their id's place in a list, and kind 3 orders by rank, then by class name. Every
 * other kind orders documents by a list of OrderBy entries that must include the key path.
 */
package app.util2;

import android.util.Rational;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.renlaro.app.core.data.model.response.Option;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import model.Document;
import model.FieldPath;
import model.Values;
import primitives.IntComparisons;
import proto.Value;
import query.Directions;
import query.OrderBy;
import ranking.RankProvider;

public final class QueryComparator implements Comparator {
    public final int kind;
    public Object state;

    /**
     * Kind 0 with null state; state must hold the target Rational before compare runs.
     */
    public QueryComparator() {
        this.kind = 0;
    }

    @Override
    public final int compare(Object trackId, Object otherTrackId) {
        switch (this.kind) {
            case 0:
                Rational rational = (Rational) trackId;
                Rational otherRational = (Rational) otherTrackId;
                // The value closer to the target sorts first. With target 1/2, comparing 1/3
                // against 3/4 gives distances of about 0.17 and 0.25, so the result is -1. Unequal
                // values at the same distance, such as 1/4 and 3/4, compare as 0.
                return rational.equals(otherRational) ? 0 : (int) Math.signum(Math.abs(rational.floatValue() - ((Rational) this.state).floatValue()) - Math.abs(otherRational.floatValue() - ((Rational) this.state).floatValue()));
            case 1:
                MaterialButton materialButton = (MaterialButton) trackId;
                MaterialButton materialButton2 = (MaterialButton) otherTrackId;
                // false sorts before true, first for U and then for pressed state; remaining ties
                // follow child order in the group.
                int compareTo = Boolean.valueOf(materialButton.U).compareTo(Boolean.valueOf(materialButton2.U));
                if (compareTo == 0) {
                    compareTo =  Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) this.state;
                        compareTo = (Integer.valueOf(group.indexOfChild(materialButton))).compareTo(group.indexOfChild(materialButton2));
                    }
                }
                return compareTo;
            case 2:
                // An id missing from the list has index -1, so it sorts before every listed id.
                return IntComparisons.compare(((ArrayList) this.state).indexOf(((Option) trackId).getId()), ((ArrayList) this.state).indexOf(((Option) otherTrackId).getId()));
            case 3:
                RankProvider ranks = (RankProvider) this.state;
                int compare = ranks.rankOf(trackId) - ranks.rankOf(otherTrackId);
                // Equal ranks fall back to class name, so two objects with the same rank tie only
                // when their class names match.
                return compare == 0 ? trackId.getClass().getName().compareTo(otherTrackId.getClass().getName()) : compare;
            default:
                Document document = (Document) trackId;
                Document otherDocument = (Document) otherTrackId;
                // The first OrderBy giving a nonzero result decides, scaled by the modifier for
                // its direction.
                for (Object item : (List) this.state) {
                    OrderBy orderBy = (OrderBy) item;
                    int result;
                    if (orderBy.field.equals(FieldPath.KEY_PATH)) {
                        result = Directions.modifier(orderBy.direction) * document.key.compare(otherDocument.key);
                    } else {
                        Value value = document.data.get(orderBy.field);
                        Value otherValue = otherDocument.data.get(orderBy.field);
                        com.bumptech.glide.c_2.h(value != null && otherValue != null, "Trying to compare documents on fields that don't exist.");
                        result = Directions.modifier(orderBy.direction) * Values.compare(value, otherValue);
                    }
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
        }
    }

    /**
     * Kind and state come straight from the caller, with no check that they match.
     */
    public QueryComparator(Object obj, int i) {
        this.kind = i;
        this.state = obj;
    }

    public QueryComparator(List list) {
        this.kind = 4;
        boolean hasKeyOrdering = false;
        Iterator it = list.iterator();

        while(it.hasNext()) {
            OrderBy orderBy = (OrderBy) it.next();
            // Once a key-path entry is seen the flag stays set; the loop still visits every entry.
            if (hasKeyOrdering || orderBy.field.equals(FieldPath.KEY_PATH)) {
                hasKeyOrdering = true;
            }
        }

        if (hasKeyOrdering) {
            this.state = list;
        } else {
            // An empty list has no key ordering and is rejected too.
            throw new IllegalArgumentException("QueryComparator needs to have a key ordering");
        }
    }
}
