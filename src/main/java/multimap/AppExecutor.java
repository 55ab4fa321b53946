package multimap;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

/** An unmodifiable, ordered set of names: the class names of the view models the app's DI creates. */
public final class AppExecutor extends java.util.AbstractSet<String> {
    private final java.util.Set<String> names;

    private AppExecutor(java.util.Set<String> names) {
        // The unmodifiable view stops the iterator's remove from changing the names.
        this.names = Collections.unmodifiableSet(names);
    }

    public static AppExecutor of(String a, String b, String c, String d, String e, String f, String[] rest) {
        // LinkedHashSet keeps first-seen order and drops repeats, so a name given twice counts
        // once.
        LinkedHashSet<String> names = new LinkedHashSet<>(Arrays.asList(a, b, c, d, e, f));
        names.addAll(Arrays.asList(rest));
        return new AppExecutor(names);
    }

    @Override
    public java.util.Iterator<String> iterator() {
        return names.iterator();
    }

    @Override
    public int size() {
        return names.size();
    }
}
