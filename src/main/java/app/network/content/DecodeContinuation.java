/*
 * Saved state for a suspended ContentReader.readFrom call, keeping its channel, decoder, input and
 * charset across the pause. Resuming stores the result, sets the sign bit of label and re-enters
 * readFrom with this object and null for the other arguments.
 */
package app.network.content;

import io.ktor.utils.io.v_2;

import java.nio.charset.Charset;

import suspending.CopyCallback;

public final class DecodeContinuation extends CopyCallback {

    public Object            result;
    public int               label;
    public v_2               channel;
    public ContentReader     decoder;
    public Object            input;
    public Charset charset;
    public final ContentReader owner;

    public DecodeContinuation(ContentReader owner, CopyCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readFrom(null, null, null, this);
    }
}
