package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * What the artifact skill screen shows: the skill ids of the carried artifacts, and the six skill
 * slots in order ("" = empty).
 */
public record ArtifactSkillSyncPayload(List<String> skills, List<String> slots) implements CustomPacketPayload {
    public static final Type<ArtifactSkillSyncPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "artifact_skill_sync"));
    public static final StreamCodec<ByteBuf, ArtifactSkillSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), ArtifactSkillSyncPayload::skills,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), ArtifactSkillSyncPayload::slots,
            ArtifactSkillSyncPayload::new);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
