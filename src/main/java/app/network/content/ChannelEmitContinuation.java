/*
 * Saved state for a suspended ChannelFlow.emit call; resuming stores the result, sets the sign bit
 * of label and calls emit again with a null value and this object.
 */
package app.network.content;

import app.flow3.FlowCollector;

import continuations.Continuation2;

import suspending.CopyCallback;

import channels.ChannelFlow;

public final class ChannelEmitContinuation extends CopyCallback {

    public Object result;
    public int label;

    public FlowCollector collector;

    public final ChannelFlow flow;

    public ChannelEmitContinuation(ChannelFlow flow, Continuation2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
