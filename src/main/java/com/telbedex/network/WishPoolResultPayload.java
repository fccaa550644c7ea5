/*
 * Sends a list of item stacks from server to client as a wish-pool result, identified by its own
 * payload type.
 */
package com.telbedex.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record WishPoolResultPayload(List<ItemStack> items) implements CustomPacketPayload {
    public static final Type<WishPoolResultPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "wish_pool_result"));
    /**
     * The list codec writes a count followed by each stack through the item stack codec, which
     * needs registry access, hence the registry-aware buffer type.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WishPoolResultPayload> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list()), WishPoolResultPayload::items, WishPoolResultPayload::new
    );
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
