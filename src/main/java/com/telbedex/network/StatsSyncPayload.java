package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** The player's stats as the stats screen shows them: the totals, the current MP and its max. */
public record StatsSyncPayload(
        double physical, double fire, double ice, double lightning, double defense,
        double lifesteal, double luck, double mpAbsorb, double mp, double maxMp) implements CustomPacketPayload {

    public static final Type<StatsSyncPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "stats_sync"));
    /** What a client shows before the server's first sync. */
    public static final StatsSyncPayload EMPTY = new StatsSyncPayload(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    /**
     * Ten doubles in the record's order; the reader's constructor arguments are read left to
     * right, so both sides agree.
     */
    public static final StreamCodec<FriendlyByteBuf, StatsSyncPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeDouble(p.physical()); buf.writeDouble(p.fire()); buf.writeDouble(p.ice());
                buf.writeDouble(p.lightning()); buf.writeDouble(p.defense()); buf.writeDouble(p.lifesteal());
                buf.writeDouble(p.luck()); buf.writeDouble(p.mpAbsorb()); buf.writeDouble(p.mp());
                buf.writeDouble(p.maxMp());
            },
            buf -> new StatsSyncPayload(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble())
    );
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
