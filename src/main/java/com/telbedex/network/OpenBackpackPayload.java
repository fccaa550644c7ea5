/*
 * A request with no body. It is one shared instance, a type id, and a unit codec that writes
 * nothing and decodes to that same instance.
 */
package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenBackpackPayload() implements CustomPacketPayload {
    /**
     * The unit codec hands back this object on decode, so every received payload is this one
     * instance.
     */
    public static final OpenBackpackPayload INSTANCE = new OpenBackpackPayload();
    public static final Type<OpenBackpackPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "open_backpack"));
    /**
     * The body is empty: the open_backpack identifier is the whole request.
     */
    public static final StreamCodec<ByteBuf, OpenBackpackPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
