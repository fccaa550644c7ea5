/*
 * Carries a single slot number as a custom packet, identified by TYPE and serialized by
 * STREAM_CODEC.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CastArtifactSkillPayload(int slot) implements CustomPacketPayload {
    public static final Type<CastArtifactSkillPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "cast_artifact_skill"));
    /**
     * The slot is written as a VarInt of one to five bytes, and any negative slot takes the full
     * five bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, CastArtifactSkillPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> buf.writeVarInt(p.slot()),
            buf -> new CastArtifactSkillPayload(buf.readVarInt())
    );
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
