/*
 * Flow that decodes an upstream source: collecting it wraps the downstream collector in a
 * DecodeCollector configured with this flow's formatter, charset, converter and typeInfo, then
 * collects the upstream into that wrapper. Nothing is read until collect is called, and each call
 * builds its own DecodeCollector.
 */
package app.network.content;

import app.coroutine.support.UnitObject;

import app.flow3.Flow;
import app.flow3.FlowCollector;
import flow.SourceFlow;

import app.gson.types.TypeInfo;

import coroutines.CoroutineSingletons;

import continuations.Continuation2;

import java.nio.charset.Charset;

import format.ContentFormatter;

public final class CharsetDecodingFlow implements Flow {

        public final SourceFlow upstream;
        public final ContentFormatter formatter;
        public final Charset         charset;
        public final TypeInfo        converter;
        public final Object          typeInfo;

        public CharsetDecodingFlow(SourceFlow upstream, ContentFormatter formatter, Charset charset,
                                   TypeInfo converter, Object typeInfo) {
            this.upstream   = upstream;
            this.formatter  = formatter;
            this.charset    = charset;
            this.converter  = converter;
            this.typeInfo   = typeInfo;
        }

        @Override
        public Object collect(FlowCollector collector, Continuation2 continuation) {
            DecodeCollector decodeCollector = new DecodeCollector(collector, this.formatter, this.charset, this.converter, this.typeInfo);

            Object collect = this.upstream.collect(decodeCollector, continuation);
            // Passes the suspension marker through so the caller suspends too; any other return
            // means collection finished, reported as Unit.
            return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitObject.INSTANCE;
        }
}
