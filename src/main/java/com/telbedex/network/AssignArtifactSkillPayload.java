/*
 * Carries a slot number and an entry string as one custom packet, identified by TYPE and
 * serialized by STREAM_CODEC.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record AssignArtifactSkillPayload(int slot, String entry) implements CustomPacketPayload {
    public static final Type<AssignArtifactSkillPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "assign_artifact_skill"));
    /**
     * The slot goes first as a VarInt, then the entry as a length-prefixed UTF-8 string, and the
     * reader must take them in this same order.
     */
    public static final StreamCodec<FriendlyByteBuf, AssignArtifactSkillPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { buf.writeVarInt(p.slot()); buf.writeUtf(p.entry()); },
            buf -> new AssignArtifactSkillPayload(buf.readVarInt(), buf.readUtf())
    );
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
