/*
 * Carries one slot number as a custom packet identified by TYPE.
 */
package com.telbedex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SlateImprintPayload(int slot) implements CustomPacketPayload {
    public static final Type<SlateImprintPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "slate_imprint"));
    /**
     * Declared on RegistryFriendlyByteBuf although VAR_INT needs no registries, so this codec can
     * only be used where a registry-aware buffer is supplied; the wire form is one VarInt.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SlateImprintPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, SlateImprintPayload::slot,
                    SlateImprintPayload::new);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
