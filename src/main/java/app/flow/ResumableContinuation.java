/*
 * Resume frame for FlowMachine.execute: each resume stores the incoming result, marks state, and
 * calls execute again with this same object, which keeps host and source across calls.
 */
package app.flow;

import resumption.Continuation2;
import suspending.AppComponent;

public final class ResumableContinuation extends AppComponent {
    public int state;
    public Object result;
    public final FlowMachine host;
    public FlowMachine source;

    public ResumableContinuation(FlowMachine host, Continuation2 completion) {
        super(completion);
        this.host = host;
    }

    // Stores the result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        // OR with the sign bit leaves the lower bits of state untouched.
        this.state |= Integer.MIN_VALUE;
        return host.execute(this);
    }
}
