/*
 * Carries one wish-pool click from client to server as an action code, a pool flag and one integer
 * argument. The static factories build each action with its argument layout. The stream codec
 * writes the action as a varint, then the flag as a boolean, then the argument as a varint, and
 * decoding reads them back in that same order, so the two lambdas must change together.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record WishPoolClickPayload(int action, boolean slatePool, int itemId) implements CustomPacketPayload {
    public static final Type<WishPoolClickPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "wish_pool_click"));
    public static final StreamCodec<FriendlyByteBuf, WishPoolClickPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeVarInt(p.action());
                buf.writeBoolean(p.slatePool());
                buf.writeVarInt(p.itemId());
            },
            buf -> new WishPoolClickPayload(buf.readVarInt(), buf.readBoolean(), buf.readVarInt())
    );

    /**
     * Draws carry no item, so the argument is 0; multi picks the ten-draw action over the single
     * draw.
     */
    public static WishPoolClickPayload draw(boolean slate, boolean multi) { return new WishPoolClickPayload(multi ? ACTION_DRAW_TEN : ACTION_DRAW_SINGLE, slate, 0); }
    public static WishPoolClickPayload anchor(boolean slate, int itemId) { return new WishPoolClickPayload(ACTION_ANCHOR, slate, itemId); }
    public static WishPoolClickPayload clearAnchorSlot(boolean slate, int slot) { return new WishPoolClickPayload(ACTION_CLEAR_ANCHOR_SLOT, slate, slot); }
    /**
     * Forge and the overflow toggle always send false for the pool flag.
     */
    public static WishPoolClickPayload forge(int itemId) { return new WishPoolClickPayload(ACTION_FORGE, false, itemId); }
    public static WishPoolClickPayload toggleOverflow() { return new WishPoolClickPayload(ACTION_TOGGLE_OVERFLOW, false, 0); }

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static final int ACTION_DRAW_SINGLE = 0;
    public static final int ACTION_DRAW_TEN = 1;
    public static final int ACTION_ANCHOR = 2;
    public static final int ACTION_FORGE = 3;
    public static final int ACTION_TOGGLE_OVERFLOW = 4;
    // Clears one slot by index; itemId is interpreted as the slot.
    public static final int ACTION_CLEAR_ANCHOR_SLOT = 5;
}
