package com.telbedex;

import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.difficulty.DifficultyOption;
import com.telbedex.difficulty.RootRetreat;
import com.telbedex.difficulty.RootRetreatMenu;
import com.telbedex.network.FuseSlatesPayload;
import com.telbedex.network.OpenShopPayload;
import com.telbedex.network.OpenSlateFusionPayload;
import com.telbedex.network.RootRetreatClickPayload;
import com.telbedex.network.RotateFusionSlatePayload;
import com.telbedex.network.WishPoolClickPayload;
import com.telbedex.network.WishPoolResultPayload;
import com.telbedex.progress.Progress;
import com.telbedex.registry.ModBlockEntities;
import com.telbedex.registry.ModBlocks;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;
import com.telbedex.registry.ModMenus;
import com.telbedex.registry.ModParticleTypes;
import com.telbedex.registry.ModRecipeBookCategories;
import com.telbedex.slate.SlateFusionMenu;
import com.telbedex.stats.CombatState;
import com.telbedex.trader.TelbedexTraderMenu;
import com.telbedex.trader.TelbedexTraderSpawner;
import com.telbedex.trader.TelbedexWanderingTrader;
import com.telbedex.trader.TraderFusionUses;
import com.telbedex.wishpool.WishPool;
import com.telbedex.wishpool.WishPoolMenu;

import java.util.Comparator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;

/**
 * The mod's start on both sides: everything that registers in a static initialiser is loaded here,
 * before the registries freeze and before player data loads; then each part's payloads, receivers
 * and listeners are joined.
 */
public class TelbedexFantasy implements ModInitializer {

    @Override
    public void onInitialize() {
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        ModItems.initialize();
        ModMenus.initialize();
        ModEntities.initialize();
        ModParticleTypes.initialize();
        ModRecipeBookCategories.initialize();
        // Attachments must exist before a saved player is read.
        TraderFusionUses.register();
        SkillSlots.register();
        CombatState.register();

        registerWishPool();
        registerTrader();
        registerFrost();
        registerTalents();
        registerRootRetreat();
    }

    private static void registerWishPool() {
        WishPool.register();
        Progress.register();
        PayloadTypeRegistry.serverboundPlay().register(WishPoolClickPayload.TYPE, WishPoolClickPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(WishPoolResultPayload.TYPE, WishPoolResultPayload.STREAM_CODEC);
        // A click acts only on the pool menu the player has open.
        ServerPlayNetworking.registerGlobalReceiver(WishPoolClickPayload.TYPE, (payload, context) -> {
            if (!(context.player().containerMenu instanceof WishPoolMenu menu)) return;
            boolean slate = payload.slatePool();
            switch (payload.action()) {
                case WishPoolClickPayload.ACTION_DRAW_SINGLE -> menu.draw(slate, 1);
                case WishPoolClickPayload.ACTION_DRAW_TEN -> menu.draw(slate, WishPool.TEN_DRAW);
                // Item id 0 is the screen's "clear" button: every anchor of that pool goes.
                case WishPoolClickPayload.ACTION_ANCHOR -> {
                    if (payload.itemId() == 0) menu.clearAnchors(slate);
                    else menu.addAnchor(slate, BuiltInRegistries.ITEM.byId(payload.itemId()));
                }
                case WishPoolClickPayload.ACTION_CLEAR_ANCHOR_SLOT -> menu.clearAnchor(slate, payload.itemId());
                case WishPoolClickPayload.ACTION_FORGE -> menu.forge(BuiltInRegistries.ITEM.byId(payload.itemId()));
                case WishPoolClickPayload.ACTION_TOGGLE_OVERFLOW -> menu.toggleOverflowToClover();
            }
        });
    }

    private static void registerTrader() {
        TelbedexTraderSpawner.registerTicker();
        PayloadTypeRegistry.serverboundPlay().register(OpenShopPayload.TYPE, OpenShopPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(OpenSlateFusionPayload.TYPE, OpenSlateFusionPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(FuseSlatesPayload.TYPE, FuseSlatesPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RotateFusionSlatePayload.TYPE, RotateFusionSlatePayload.STREAM_CODEC);
        // The shop tab opens the goods of the nearest live trader within the 8 blocks the goods
        // menu stays open in; with none near, nothing opens.
        ServerPlayNetworking.registerGlobalReceiver(OpenShopPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            player.level().getEntitiesOfClass(TelbedexWanderingTrader.class, player.getBoundingBox().inflate(8.0),
                            trader -> trader.isAlive() && trader.distanceToSqr(player) <= 8.0 * 8.0)
                    .stream()
                    .min(Comparator.comparingDouble(trader -> trader.distanceToSqr(player)))
                    .ifPresent(trader -> TelbedexTraderMenu.open(player, trader));
        });
        ServerPlayNetworking.registerGlobalReceiver(OpenSlateFusionPayload.TYPE, (payload, context) -> {
            if (context.player().containerMenu instanceof TelbedexTraderMenu menu && menu.canOpenFusion()) {
                SlateFusionMenu.open(context.player(), menu.trader());
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(FuseSlatesPayload.TYPE, (payload, context) -> {
            if (context.player().containerMenu instanceof SlateFusionMenu menu) menu.fuse(context.player());
        });
        ServerPlayNetworking.registerGlobalReceiver(RotateFusionSlatePayload.TYPE, (payload, context) -> {
            if (context.player().containerMenu instanceof SlateFusionMenu menu) menu.rotateInput(payload.input());
        });
    }

    private static void registerFrost() {
    }

    private static void registerTalents() {
    }

    private static void registerRootRetreat() {
        RootRetreat.register();
        PayloadTypeRegistry.serverboundPlay().register(RootRetreatClickPayload.TYPE, RootRetreatClickPayload.STREAM_CODEC);
        // A click acts only on the retreat menu the player has open.
        ServerPlayNetworking.registerGlobalReceiver(RootRetreatClickPayload.TYPE, (payload, context) -> {
            if (!(context.player().containerMenu instanceof RootRetreatMenu menu)) return;
            switch (payload.action()) {
                case RootRetreatClickPayload.ACTION_ADJUST ->
                        menu.adjust(DifficultyOption.values()[payload.option()], payload.delta());
                case RootRetreatClickPayload.ACTION_CLEAR -> menu.clear();
                case RootRetreatClickPayload.ACTION_APPLY -> menu.apply();
                default -> { }
            }
        });
    }
}
