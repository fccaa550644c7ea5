/*
 * Snapshot of the player's Frost weapons and bow ammo, sent as one packet of seven booleans
 * followed by two VarInts and decoded straight into the record constructor. none() gives the empty
 * state for a player with no weapons.
 */
package com.telbedex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * State of the Frost weapons.
 *
 * <ul>
 *   <li>{@code has*} — whether the player has the weapon.</li>
 *   <li>{@code *Ready} — whether the weapon's skill is ready.</li>
 *   <li>{@code bowAmmo / bowMax} — current and maximum bow ammo.</li>
 * </ul>
 */
public record FrostSyncPayload(
        boolean hasScabbard, boolean scabbardReady,
        boolean hasHammer,   boolean hammerReady,
        boolean hasSpear,    boolean spearReady,
        boolean hasBow,
        int bowAmmo, int bowMax) implements CustomPacketPayload {

    public static final Type<FrostSyncPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "frost_sync"));

    /**
     * composite writes each field through its getter in the listed order and reads them back in
     * the same order into FrostSyncPayload::new, so this list must match the record's component
     * order exactly; swapping two BOOL lines would silently swap the flags.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FrostSyncPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, FrostSyncPayload::hasScabbard,
                    ByteBufCodecs.BOOL, FrostSyncPayload::scabbardReady,
                    ByteBufCodecs.BOOL, FrostSyncPayload::hasHammer,
                    ByteBufCodecs.BOOL, FrostSyncPayload::hammerReady,
                    ByteBufCodecs.BOOL, FrostSyncPayload::hasSpear,
                    ByteBufCodecs.BOOL, FrostSyncPayload::spearReady,
                    ByteBufCodecs.BOOL, FrostSyncPayload::hasBow,
                    ByteBufCodecs.VAR_INT, FrostSyncPayload::bowAmmo,
                    ByteBufCodecs.VAR_INT, FrostSyncPayload::bowMax,
                    FrostSyncPayload::new);

    /**
     * All seven flags are false and bow ammo is 0 of 0.
     */
    public static FrostSyncPayload none() {
        return new FrostSyncPayload(false, false, false, false, false, false, false, 0, 0);
    }

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
