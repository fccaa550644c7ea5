/*
 * A fieldless custom packet in which TYPE is the whole message.
 */
package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenSlateFusionPayload() implements CustomPacketPayload {
    public static final OpenSlateFusionPayload INSTANCE = new OpenSlateFusionPayload();
    public static final Type<OpenSlateFusionPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "open_slate_fusion"));
    /**
     * Zero bytes go on the wire and decoding returns the shared INSTANCE; a plain ByteBuf suffices
     * because no registry data is involved.
     */
    public static final StreamCodec<ByteBuf, OpenSlateFusionPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
