/*
 * Bundles eight talent counters and a nearSpawn flag into one packet: earned comes first, then
 * seven named talents, each a VarInt, then a one-byte boolean. The codec decodes them in the same
 * order straight into the record constructor.
 */
package com.telbedex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record TalentSyncPayload(
        int earned,
        int rage,
        int swift,
        int will,
        int quickWit,
        int survival,
        int patience,
        int wisdom,
        boolean nearSpawn) implements CustomPacketPayload {

    public static final Type<TalentSyncPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "talent_sync"));
    /**
     * This field order must mirror the record components; for example, a snapshot with earned 5
     * and rage 2 writes bytes 5, 2, then the rest, and ends with 1 or 0 for nearSpawn.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TalentSyncPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::earned,
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::rage,
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::swift,
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::will,
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::quickWit,
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::survival,
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::patience,
                    ByteBufCodecs.VAR_INT, TalentSyncPayload::wisdom,
                    ByteBufCodecs.BOOL,    TalentSyncPayload::nearSpawn,
                    TalentSyncPayload::new);

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
