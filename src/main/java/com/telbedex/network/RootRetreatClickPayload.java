/*
 * Encodes a Root Retreat click as three VarInts (action, option, delta), and factory methods build
 * each of the three action kinds so callers need not pass raw codes.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** A Root Retreat button click: an action code with its option and delta. */
public record RootRetreatClickPayload(int action, int option, int delta) implements CustomPacketPayload {

    public static final Type<RootRetreatClickPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "root_retreat_click"));
    /**
     * Wire order is action, option, delta; for example, adjust(3, -1) writes 0, 3, then -1, and
     * the negative delta costs five bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, RootRetreatClickPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeVarInt(p.action()); buf.writeVarInt(p.option()); buf.writeVarInt(p.delta()); },
                    buf -> new RootRetreatClickPayload(buf.readVarInt(), buf.readVarInt(), buf.readVarInt()));

    /**
     * Action codes 0 to 2 are the only values the factories below produce, though the codec
     * accepts any int.
     */
    public static final int ACTION_ADJUST = 0;
    public static final int ACTION_CLEAR  = 1;
    public static final int ACTION_APPLY  = 2;

    public static RootRetreatClickPayload adjust(int option, int delta) {
        return new RootRetreatClickPayload(ACTION_ADJUST, option, delta);
    }

    /**
     * Clear and apply carry no option or delta, so both are sent as 0.
     */
    public static RootRetreatClickPayload clear() { return new RootRetreatClickPayload(ACTION_CLEAR, 0, 0); }
    public static RootRetreatClickPayload apply() { return new RootRetreatClickPayload(ACTION_APPLY, 0, 0); }

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
