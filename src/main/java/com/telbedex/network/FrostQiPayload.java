/*
 * A data-free custom packet whose TYPE alone identifies it.
 */
package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FrostQiPayload() implements CustomPacketPayload {
    public static final FrostQiPayload INSTANCE = new FrostQiPayload();
    public static final Type<FrostQiPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "frost_qi"));
    /**
     * The codec works on a plain ByteBuf because nothing registry-aware is written, and it writes
     * zero bytes and decodes to INSTANCE.
     */
    public static final StreamCodec<ByteBuf, FrostQiPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
