/*
 * Saved state for a suspended ContentReader.readBody call, keeping its decoder, input, charset,
 * formatter and converter across the pause. Resuming stores the result, sets the sign bit of label
 * and re-enters readBody with this object and null for the four other arguments.
 */
package app.network.content;

import app.gson.types.TypeInfo;

import java.nio.charset.Charset;

import suspending.CopyCallback;

import format.ContentFormatter;

public final class ReadContinuation extends CopyCallback {

    public Object        result;
    public int           label;
    public ContentReader decoder;
    public Object        input;
    public Charset charset;

    public ContentFormatter formatter;

    public TypeInfo converter;

    public final ContentReader owner;

    public ReadContinuation(ContentReader owner, CopyCallback continuation) {
        super(continuation);
        this.owner = owner;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readBody(null, null, null, null, this);
    }
}
