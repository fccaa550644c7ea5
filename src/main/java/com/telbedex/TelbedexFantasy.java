/*
 * Starts the mod. onInitialize registers blocks, items, menus, entities, particles and recipe book
 * categories, then the per-player attachments, and then five helpers in turn. Each helper loads
 * one feature, registers that feature's payload types, and adds the server receivers and
 * connection listeners that act on those payloads. Several receivers act only when the sender's
 * open container menu has the expected type, so a packet that arrives after the menu has closed or
 * changed does nothing. Join listeners push stats and talents to the client, and the disconnect
 * listener hands the leaving player to three classes.
 */
package com.telbedex;

import com.telbedex.ability.SkillStorage;
import com.telbedex.artifact.ProshiumRingItem;
import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.backpack.BackpackGridMenu;
import com.telbedex.backpack.BackpackMenu;
import com.telbedex.difficulty.DifficultyOption;
import com.telbedex.difficulty.RootRetreat;
import com.telbedex.difficulty.RootRetreatMenu;
import com.telbedex.frost.FrostArmament;
import com.telbedex.network.ArtifactSkillSyncPayload;
import com.telbedex.network.AssignArtifactSkillPayload;
import com.telbedex.network.CastArtifactSkillPayload;
import com.telbedex.network.ChestRerollPayload;
import com.telbedex.network.FrostQiPayload;
import com.telbedex.network.FrostSyncPayload;
import com.telbedex.network.FuseSlatesPayload;
import com.telbedex.network.OpenArtifactSkillsPayload;
import com.telbedex.network.OpenBackpackPayload;
import com.telbedex.network.OpenShopPayload;
import com.telbedex.network.OpenSlateFusionPayload;
import com.telbedex.network.RootRetreatClickPayload;
import com.telbedex.network.RotateFusionSlatePayload;
import com.telbedex.network.RotateSlatePayload;
import com.telbedex.network.ScrollBackpackPayload;
import com.telbedex.network.SlateImprintPayload;
import com.telbedex.network.StatsSyncPayload;
import com.telbedex.network.TalentClickPayload;
import com.telbedex.network.TalentSyncPayload;
import com.telbedex.network.TalentSyncRequestPayload;
import com.telbedex.network.UpgradeArtifactPayload;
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
import com.telbedex.slate.OreSlateDrops;
import com.telbedex.slate.SlateBaseItem;
import com.telbedex.slate.SlateFusionMenu;
import com.telbedex.slate.SlateItem;
import com.telbedex.stats.CombatState;
import com.telbedex.stats.Lifesteal;
import com.telbedex.stats.PlayerStats;
import com.telbedex.talent.PatienceTalent;
import com.telbedex.talent.SlateImprint;
import com.telbedex.talent.Talent;
import com.telbedex.talent.Talents;
import com.telbedex.trader.TelbedexTraderMenu;
import com.telbedex.trader.TelbedexTraderSpawner;
import com.telbedex.trader.TelbedexWanderingTrader;
import com.telbedex.trader.TraderFusionUses;
import com.telbedex.wishpool.WishPool;
import com.telbedex.wishpool.WishPoolMenu;

import java.util.Comparator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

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
        ArtifactBackpack.register();
        PlayerStats.register();
        CombatState.register();

        // Each helper registers its payload types before the receivers for them. Fabric's
        // registerGlobalReceiver rejects a type that has not been registered, so the pairs must
        // stay in this order.
        registerWishPool();
        registerTrader();
        registerFrost();
        registerTalents();
        registerRootRetreat();
    }

    private static void registerWishPool() {
        // The pool and progress registrations run before the payloads, keeping everything that
        // registers at load time ahead of the networking.
        WishPool.register();
        Progress.register();
        PayloadTypeRegistry.serverboundPlay().register(WishPoolClickPayload.TYPE, WishPoolClickPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(WishPoolResultPayload.TYPE, WishPoolResultPayload.STREAM_CODEC);
        // A click acts only on the pool menu the player has open.
        ServerPlayNetworking.registerGlobalReceiver(WishPoolClickPayload.TYPE, (payload, context) -> {
            // The pattern match both checks the menu and binds it. A click for a pool screen the
            // player no longer has open is dropped here, before any draw or anchor change.
            if (!(context.player().containerMenu instanceof WishPoolMenu menu)) return;
            // Selects the slate pool when true and the other pool when false. It is passed to the
            // draw and anchor actions, but not to forge or the overflow toggle.
            boolean slate = payload.slatePool();
            switch (payload.action()) {
                case WishPoolClickPayload.ACTION_DRAW_SINGLE -> menu.draw(slate, 1);
                // A ten-draw asks the menu for WishPool.TEN_DRAW draws in one call, not ten
                // separate single draws.
                case WishPoolClickPayload.ACTION_DRAW_TEN -> menu.draw(slate, WishPool.TEN_DRAW);
                // Item id 0 is the screen's "clear" button: every anchor of that pool goes.
                case WishPoolClickPayload.ACTION_ANCHOR -> {
                    if (payload.itemId() == 0) menu.clearAnchors(slate);
                    else menu.addAnchor(slate, BuiltInRegistries.ITEM.byId(payload.itemId()));
                }
                // For this action itemId carries the anchor slot to empty, not a registry id.
                case WishPoolClickPayload.ACTION_CLEAR_ANCHOR_SLOT -> menu.clearAnchor(slate, payload.itemId());
                case WishPoolClickPayload.ACTION_FORGE -> menu.forge(BuiltInRegistries.ITEM.byId(payload.itemId()));
                // The switch has no default branch, so an action code not listed here does
                // nothing.
                case WishPoolClickPayload.ACTION_TOGGLE_OVERFLOW -> menu.toggleOverflowToClover();
            }
        });
    }

    private static void registerTrader() {
        // The ticker that spawns the wandering trader is registered with the rest of the trader
        // feature.
        TelbedexTraderSpawner.registerTicker();
        PayloadTypeRegistry.serverboundPlay().register(OpenShopPayload.TYPE, OpenShopPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(OpenSlateFusionPayload.TYPE, OpenSlateFusionPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(FuseSlatesPayload.TYPE, FuseSlatesPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RotateFusionSlatePayload.TYPE, RotateFusionSlatePayload.STREAM_CODEC);
        // The shop tab opens the goods of the nearest live trader within the 8 blocks the goods
        // menu stays open in; with none near, nothing opens.
        ServerPlayNetworking.registerGlobalReceiver(OpenShopPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            // The search box is a cube reaching 8 blocks each way, so the filter trims it to a
            // sphere. For example, a trader 6 blocks east and 6 north is inside the box but about
            // 8.49 blocks away (72 > 64), so it is skipped. Of the traders left, min picks the
            // closest.
            player.level().getEntitiesOfClass(TelbedexWanderingTrader.class, player.getBoundingBox().inflate(8.0),
                            trader -> trader.isAlive() && trader.distanceToSqr(player) <= 8.0 * 8.0)
                    .stream()
                    .min(Comparator.comparingDouble(trader -> trader.distanceToSqr(player)))
                    .ifPresent(trader -> TelbedexTraderMenu.open(player, trader));
        });
        ServerPlayNetworking.registerGlobalReceiver(OpenSlateFusionPayload.TYPE, (payload, context) -> {
            // Fusion opens only from the trader goods menu and only when canOpenFusion allows it.
            // The fusion menu is bound to the same trader that menu belongs to.
            if (context.player().containerMenu instanceof TelbedexTraderMenu menu && menu.canOpenFusion()) {
                SlateFusionMenu.open(context.player(), menu.trader());
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(FuseSlatesPayload.TYPE, (payload, context) -> {
            // The fusion runs on the open fusion menu's own inputs; the payload carries nothing
            // here.
            if (context.player().containerMenu instanceof SlateFusionMenu menu) menu.fuse(context.player());
        });
        ServerPlayNetworking.registerGlobalReceiver(RotateFusionSlatePayload.TYPE, (payload, context) -> {
            // payload.input() names which fusion input slot to rotate.
            if (context.player().containerMenu instanceof SlateFusionMenu menu) menu.rotateInput(payload.input());
        });
    }

    private static void registerFrost() {
        // Loads FrostArmament, so its FLAME_TOOL component registers before the registries freeze.
        FrostArmament.registerTicker();
        ProshiumRingItem.register();
        Lifesteal.register();
        // These four are sent by the client; the three registered after them go from server to
        // client.
        PayloadTypeRegistry.serverboundPlay().register(FrostQiPayload.TYPE, FrostQiPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(OpenArtifactSkillsPayload.TYPE, OpenArtifactSkillsPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(AssignArtifactSkillPayload.TYPE, AssignArtifactSkillPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(CastArtifactSkillPayload.TYPE, CastArtifactSkillPayload.STREAM_CODEC);
        // Neither has a sender or a handler in this slice: known as types only.
        PayloadTypeRegistry.serverboundPlay().register(UpgradeArtifactPayload.TYPE, UpgradeArtifactPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ChestRerollPayload.TYPE, ChestRerollPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(FrostSyncPayload.TYPE, FrostSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(StatsSyncPayload.TYPE, StatsSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ArtifactSkillSyncPayload.TYPE, ArtifactSkillSyncPayload.STREAM_CODEC);
        // The stats screen has its numbers from login on; later changes sync themselves.
        ServerPlayConnectionEvents.JOIN.register((handler, server) -> PlayerStats.sync(handler.player));
        // Each of the three classes is told the player left, on the server's disconnect event.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            FrostArmament.forget(handler.player);
            ProshiumRingItem.forget(handler.player);
            CombatState.forget(handler.player);
        });
        // A swing packet goes straight to FrostArmament.onSwing with no menu check; any gating is
        // left to that method.
        ServerPlayNetworking.registerGlobalReceiver(FrostQiPayload.TYPE,
                (payload, context) -> FrostArmament.onSwing(context.player()));
        // Opening the skills screen only asks for a sync. The reply lists the skill ids of the
        // carried artifacts and the six slot entries.
        ServerPlayNetworking.registerGlobalReceiver(OpenArtifactSkillsPayload.TYPE,
                (payload, context) -> SkillStorage.syncAll(context.player()));
        ServerPlayNetworking.registerGlobalReceiver(AssignArtifactSkillPayload.TYPE, (payload, context) -> {
            // The slot is stored first and synced second. Syncing first would send the client the
            // old slot contents.
            SkillSlots.set(context.player(), payload.slot(), payload.entry());
            SkillStorage.syncAll(context.player());
        });
        // The slot is passed on as sent. SkillStorage.cast itself ignores slots outside 0 to
        // SkillSlots.COUNT - 1, empty slots, skills still cooling down and casts the player lacks
        // the MP for.
        ServerPlayNetworking.registerGlobalReceiver(CastArtifactSkillPayload.TYPE,
                (payload, context) -> SkillStorage.cast(context.player(), payload.slot()));
    }

    private static void registerTalents() {
        // Talents and PatienceTalent register here, together with the ore slate drops.
        Talents.register();
        PatienceTalent.register();
        OreSlateDrops.register();
        // The imprints' attachment, like the talents', must exist before a saved player is read.
        SlateImprint.register();
        // Talent clicks and sync requests go from client to server, and the talent sync returns.
        // The backpack, rotation and imprint payloads are registered alongside them.
        PayloadTypeRegistry.serverboundPlay().register(TalentClickPayload.TYPE, TalentClickPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TalentSyncRequestPayload.TYPE, TalentSyncRequestPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(TalentSyncPayload.TYPE, TalentSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(OpenBackpackPayload.TYPE, OpenBackpackPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ScrollBackpackPayload.TYPE, ScrollBackpackPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RotateSlatePayload.TYPE, RotateSlatePayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SlateImprintPayload.TYPE, SlateImprintPayload.STREAM_CODEC);
        // The client knows the talents from login on, which the imprint key's Survival check reads.
        ServerPlayConnectionEvents.JOIN.register((handler, server) -> Talents.sync(handler.player));
        // talent carries Talent.index(), the talent's ordinal.
        ServerPlayNetworking.registerGlobalReceiver(TalentClickPayload.TYPE, (payload, context) -> {
            // A reset ignores the payload's talent and delta. Otherwise delta is applied to the
            // talent at that ordinal.
            if (payload.reset()) Talents.reset(context.player());
            else Talents.adjust(context.player(), Talent.values()[payload.talent()], payload.delta());
        });
        // The client may ask for the talent state again at any time; the reply is the same sync
        // sent on join.
        ServerPlayNetworking.registerGlobalReceiver(TalentSyncRequestPayload.TYPE,
                (payload, context) -> Talents.sync(context.player()));
        // Opening the backpack needs no particular menu to be open first.
        ServerPlayNetworking.registerGlobalReceiver(OpenBackpackPayload.TYPE,
                (payload, context) -> BackpackMenu.open(context.player()));
        ServerPlayNetworking.registerGlobalReceiver(ScrollBackpackPayload.TYPE, (payload, context) -> {
            // The scroll delta is applied only when a backpack grid menu is open.
            if (context.player().containerMenu instanceof BackpackGridMenu menu) menu.scrollBackpack(payload.delta());
        });
        // slot is a backpack cell.
        ServerPlayNetworking.registerGlobalReceiver(RotateSlatePayload.TYPE, (payload, context) -> {
            // The slot is read straight from the backpack by cell index, so rotation does not
            // depend on which menu is open. Only slates whose rotatable check passes are turned.
            ArtifactBackpack backpack = ArtifactBackpack.of(context.player());
            ItemStack stack = backpack.getItem(payload.slot());
            if (stack.getItem() instanceof SlateItem slate && slate.rotatable(stack)) {
                SlateItem.rotate(stack);
                // Called after the rotation so that the cell levels, which ArtifactEffects adds to
                // each artifact's own level, follow the slate's new orientation.
                backpack.invalidateLevels();
                // Sends the changed stack to whatever menu the player has open, so the screen
                // shows the new orientation.
                context.player().containerMenu.broadcastChanges();
            }
        });
        // slot is the menu slot the client held the key over; the imprint is kept by backpack cell.
        // The client's checks are made again here.
        ServerPlayNetworking.registerGlobalReceiver(SlateImprintPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            // Both checks must pass before anything is read: an open backpack grid menu and
            // Survival at stage 3 or higher.
            if (!(player.containerMenu instanceof BackpackGridMenu menu)
                    || Talents.stage(player, Talent.SURVIVAL) < 3) return;
            Slot slot = player.containerMenu.getSlot(payload.slot());
            ItemStack stack = slot.getItem();
            // The menu slot is turned into a backpack cell index, and the imprint is stored
            // against that index. The index must be zero or more for the imprint to go ahead.
            int index = menu.backpackIndex(slot);
            // Only a plain slate can be imprinted. A SlateBaseItem, or a stack that PatienceTalent
            // counts as a base, is refused even though it is a SlateItem.
            if (index >= 0 && stack.getItem() instanceof SlateItem && !(stack.getItem() instanceof SlateBaseItem)
                    && !PatienceTalent.isBase(stack)) {
                SlateImprint.imprint(player, index, stack);
                // Pushes the result to the open menu so the client sees the imprint at once.
                player.containerMenu.broadcastChanges();
            }
        });
    }

    private static void registerRootRetreat() {
        // RootRetreat registers before its click payload, in the same way as the other features.
        RootRetreat.register();
        PayloadTypeRegistry.serverboundPlay().register(RootRetreatClickPayload.TYPE, RootRetreatClickPayload.STREAM_CODEC);
        // A click acts only on the retreat menu the player has open.
        ServerPlayNetworking.registerGlobalReceiver(RootRetreatClickPayload.TYPE, (payload, context) -> {
            // As with the wish pool, a click acts only while a retreat menu is open and is dropped
            // otherwise.
            if (!(context.player().containerMenu instanceof RootRetreatMenu menu)) return;
            switch (payload.action()) {
                // option is an index into DifficultyOption.values(). delta is the step applied to
                // that option in the open menu.
                case RootRetreatClickPayload.ACTION_ADJUST ->
                        menu.adjust(DifficultyOption.values()[payload.option()], payload.delta());
                case RootRetreatClickPayload.ACTION_CLEAR -> menu.clear();
                case RootRetreatClickPayload.ACTION_APPLY -> menu.apply();
                // Any other action code is ignored.
                default -> { }
            }
        });
    }
}
