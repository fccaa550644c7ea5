/*
 * Carries one slot number as a custom packet identified by TYPE.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RotateSlatePayload(int slot) implements CustomPacketPayload {
    public static final Type<RotateSlatePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "rotate_slate"));
    /**
     * Built from hand-written writer and reader lambdas instead of composite, with the same
     * single-VarInt wire form, so a negative slot still encodes in five bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, RotateSlatePayload> STREAM_CODEC =
            StreamCodec.of((buf, p) -> buf.writeVarInt(p.slot()),
                    buf -> new RotateSlatePayload(buf.readVarInt()));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
