/*
 * A fieldless custom packet whose TYPE, talent_sync_request, is the entire message.
 */
package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record TalentSyncRequestPayload() implements CustomPacketPayload {
    public static final TalentSyncRequestPayload INSTANCE = new TalentSyncRequestPayload();
    public static final Type<TalentSyncRequestPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "talent_sync_request"));
    /**
     * With a unit codec nothing is written and each decode yields INSTANCE; encoding any instance
     * passes because every instance of this empty record is equal.
     */
    public static final StreamCodec<ByteBuf, TalentSyncRequestPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
