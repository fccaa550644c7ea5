package com.telbedex;

import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.registry.ModBlockEntities;
import com.telbedex.registry.ModBlocks;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;
import com.telbedex.registry.ModMenus;
import com.telbedex.registry.ModParticleTypes;
import com.telbedex.registry.ModRecipeBookCategories;
import com.telbedex.stats.CombatState;
import com.telbedex.trader.TraderFusionUses;

import net.fabricmc.api.ModInitializer;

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
    }

    private static void registerTrader() {
    }

    private static void registerFrost() {
    }

    private static void registerTalents() {
    }

    private static void registerRootRetreat() {
    }
}
