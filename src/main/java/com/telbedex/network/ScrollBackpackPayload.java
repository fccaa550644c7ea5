/*
 * Carries a signed scroll delta as a single-field custom packet.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ScrollBackpackPayload(int delta) implements CustomPacketPayload {
    public static final Type<ScrollBackpackPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "scroll_backpack"));
    /**
     * The delta is a VarInt, so a small value such as 1 takes one byte while any negative one,
     * such as -1, takes five. Any int is accepted, and no clamping happens here.
     */
    public static final StreamCodec<FriendlyByteBuf, ScrollBackpackPayload> STREAM_CODEC =
            StreamCodec.of((buf, p) -> buf.writeVarInt(p.delta()),
                    buf -> new ScrollBackpackPayload(buf.readVarInt()));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
