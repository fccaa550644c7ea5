/*
 * Carries one integer, input, as a custom packet identified by TYPE.
 */
package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RotateFusionSlatePayload(int input) implements CustomPacketPayload {
    public static final Type<RotateFusionSlatePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "rotate_fusion_slate"));
    /**
     * A one-field composite: input is written as a VarInt and read back through the record
     * constructor, and because it works on a plain ByteBuf it needs no registry access.
     */
    public static final StreamCodec<ByteBuf, RotateFusionSlatePayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, RotateFusionSlatePayload::input,
                    RotateFusionSlatePayload::new);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
