/*
 * Signals a chest reroll with no data, so the packet's TYPE alone carries the meaning.
 */
package com.telbedex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ChestRerollPayload() implements CustomPacketPayload {
    public static final ChestRerollPayload INSTANCE = new ChestRerollPayload();
    public static final Type<ChestRerollPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "chest_reroll"));
    /**
     * unit writes no bytes and every decode returns the shared INSTANCE, and any instance of this
     * empty record encodes because all instances are equal.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChestRerollPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
