/*
 * Pairs a phase name with an integer kind; as an ObjectConstructor it never builds anything,
 * because construct always throws an exception made from the name.
 */
package app.flow;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.n_2;
import com.google.protobuf.f0_2;

public final class Phase implements ObjectConstructor {
    public final String name;
    public final int kind;

    public Phase(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override
    public String toString() {
        // Only kind 0 gets custom text; every other kind uses Object's default.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("Phase('");
                return f0_2.k(this.name, "')", sb);
            default:
                return super.toString();
        }
    }

    @Override
    public Object construct() {
        throw new n_2(this.name);
    }
}
