/*
 * Single shared unit value whose toString prints "kotlin.Unit".
 */
package app.coroutine.support;

public final class UnitObject {
    public static final UnitObject INSTANCE = new UnitObject();
    @Override public final String toString() { return "kotlin.Unit"; }
}
