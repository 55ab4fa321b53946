package app.flow;

import common.PendingAction;

// Shared instance; the class adds no members of its own.
public final class NoOpHandler extends PendingAction {

    /**
     * There is one shared instance; because the class is stateless, callers can reuse it freely.
     */
    public static final NoOpHandler INSTANCE = new NoOpHandler();
}
