/*
 * A custom packet with no fields, so its identity lies entirely in TYPE.
 */
package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FuseSlatesPayload() implements CustomPacketPayload {
    public static final FuseSlatesPayload INSTANCE = new FuseSlatesPayload();
    public static final Type<FuseSlatesPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "fuse_slates"));
    /**
     * Serializes to zero bytes and always decodes to the shared INSTANCE, so receivers get the
     * same object each time.
     */
    public static final StreamCodec<ByteBuf, FuseSlatesPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
