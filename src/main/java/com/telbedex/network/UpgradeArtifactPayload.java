/*
 * Carries a levels count as a single-field custom packet identified by TYPE.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record UpgradeArtifactPayload(int levels) implements CustomPacketPayload {
    public static final Type<UpgradeArtifactPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "upgrade_artifact"));
    /**
     * levels travels as one VarInt that the codec does not bound, so zero or negative counts
     * encode just as readily, negatives in five bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, UpgradeArtifactPayload> STREAM_CODEC = StreamCodec.of((buf, p) -> buf.writeVarInt(p.levels()), buf -> new UpgradeArtifactPayload(buf.readVarInt()));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
