package com.telbedex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record TalentClickPayload(int talent, int delta, boolean reset) implements CustomPacketPayload {

    public static final Type<TalentClickPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "talent_click"));
    /**
     * The wire order is talent, then delta as VarInts, then reset as a one-byte boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TalentClickPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, TalentClickPayload::talent,
                    ByteBufCodecs.VAR_INT, TalentClickPayload::delta,
                    ByteBufCodecs.BOOL,    TalentClickPayload::reset,
                    TalentClickPayload::new);

    /**
     * An adjustment always sends reset as false, which keeps it distinct from resetAll.
     */
    public static TalentClickPayload adjust(int talent, int delta) {
        return new TalentClickPayload(talent, delta, false);
    }

    /**
     * Talent and delta are 0 here, and the true reset flag marks the request.
     */
    public static TalentClickPayload resetAll() {
        return new TalentClickPayload(0, 0, true);
    }

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
