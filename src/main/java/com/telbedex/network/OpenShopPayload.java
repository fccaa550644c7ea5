package com.telbedex.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenShopPayload() implements CustomPacketPayload {
    public static final OpenShopPayload INSTANCE = new OpenShopPayload();
    public static final Type<OpenShopPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("telbedex_fantasy", "open_shop"));
    /**
     * The body is empty: the open_shop identifier is the whole request; the server looks for the
     * trader near the player.
     */
    public static final StreamCodec<ByteBuf, OpenShopPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
