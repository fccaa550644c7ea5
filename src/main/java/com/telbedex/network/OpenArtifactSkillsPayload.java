/*
 * A custom packet with no fields, identified solely by TYPE.
 */
package com.telbedex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenArtifactSkillsPayload() implements CustomPacketPayload {
    public static final OpenArtifactSkillsPayload INSTANCE = new OpenArtifactSkillsPayload();
    public static final Type<OpenArtifactSkillsPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "open_artifact_skills"));
    /**
     * Hand-built counterpart of a unit codec: the writer emits nothing and the reader ignores the
     * buffer and returns INSTANCE, but unlike StreamCodec.unit it performs no equality check on
     * encode.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenArtifactSkillsPayload> STREAM_CODEC = StreamCodec.of((buf, p) -> {}, buf -> INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
