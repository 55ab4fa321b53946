/*
 * Named key for values in an HtmlTagHandler's values map. set stores a value or, on null, removes
 * it. get returns the value or throws NullPointerException carrying the key's name. Keys compare
 * by name and exact class, so two instances with the same name address the same entry.
 */
package text.spans;

import com.google.protobuf.f0_2;

import java.util.HashMap;

public final class ContextKey {
    public final String name;

    public ContextKey(String name) {
        this.name = name;
    }

    public final Object get(HtmlTagHandler htmlTagHandler) {
        // Stored values are never null because set removes on null, so null here means the key was
        // never set or was cleared.
        Object obj = htmlTagHandler.values.get(this);
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(this.name);
    }

    public final void set(HtmlTagHandler htmlTagHandler, Object obj) {
        HashMap hashMap = htmlTagHandler.values;
        if (obj == null) {
            hashMap.remove(this);
        } else {
            hashMap.put(this, obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContextKey.class != obj.getClass()) {
            return false;
        }
        return this.name.equals(((ContextKey) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Prop{name='");
        return f0_2.k(this.name, "'}", sb);
    }
}
