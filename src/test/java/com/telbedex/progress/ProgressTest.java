/*
 * Tests the mod's progress advancements by acting in a TestWorld (kills, held items, inventory
 * contents, biome changes and ticks) and then asking whether the player has completed a given
 * advancement. holder looks up an id under the telbedex_fantasy namespace among the server's
 * loaded advancements, and done reads the player's progress on it. kill spawns mobs at a chosen
 * distance and hits each with a damage source whose direct entity can differ from the player who
 * causes it. The last test checks the nine listed advancements themselves: each has a single
 * criterion named impossible and a display that shows a toast and is not hidden.
 */
package com.telbedex.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.artifact.ArtifactItem;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;

import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.Test;

class ProgressTest {
    /**
     * Each test gets a fresh world, so the kill counts and scans start from zero.
     */
    private final TestWorld world = new TestWorld();

    private AdvancementHolder holder(String path) {
        return world.server.getAdvancements().get(Identifier.fromNamespaceAndPath("telbedex_fantasy", path));
    }

    private boolean done(String path) {
        return world.player.getAdvancements().getOrStartProgress(holder(path)).isDone();
    }

    /** The player kills n fresh mobs of the type standing that many blocks away, struck by direct. */
    private void kill(EntityType<? extends LivingEntity> type, int n, int blocksAway, Entity direct) {
        // The player is always the causing entity and direct is the thing that lands the hit, so
        // the kill is credited to the player even when direct is a projectile.
        DamageSource source = new DamageSource(world.level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(DamageTypes.PLAYER_ATTACK), direct, world.player);
        for (int i = 0; i < n; i++) {
            // Each mob is spawned blocksAway blocks along +x from the player's block and hit once
            // for 1000, on the server side.
            type.spawn(world.level, world.player.blockPosition().offset(blocksAway, 0, 0),
                    EntitySpawnReason.TRIGGERED).hurtServer(world.level, source, 1000F);
        }
    }

    @Test
    void tenKillsGrantSlaughterAndNineDoNot() {
        // Nine kills leave slaughter_1 undone and the tenth grants it, so the threshold is exactly
        // 10.
        kill(ModEntities.TELBEDEX_TRADER_LLAMA, 9, 2, world.player);
        assertFalse(done("progress/combat/slaughter_1"));
        kill(ModEntities.TELBEDEX_TRADER_LLAMA, 1, 2, world.player);
        assertTrue(done("progress/combat/slaughter_1"));
    }

    @Test
    void fiveShotKillsFromTenBlocksGrantSnipe() {
        // A shot carries no weapon stack: the count must fall back to the main hand, not fail.
        Projectile shot = new Projectile(new EntityType<>((type, level) -> null, MobCategory.MISC, 0.5F, 0.5F),
                world.level) { };
        kill(ModEntities.TELBEDEX_TRADER_LLAMA, 5, 10, shot);
        assertTrue(done("progress/combat/snipe_1"));
    }

    @Test
    void skeletonsSnipedWithTheColossalCrossbowGrantCrossbow() {
        // The colossal crossbow is checked to be a CrossbowItem, and the player itself is the
        // direct entity, so the distance and the weapon both come from the player.
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COLOSSAL_CROSSBOW));
        assertInstanceOf(CrossbowItem.class, world.player.getMainHandItem().getItem());
        kill(EntityTypes.SKELETON, 5, 10, world.player);
        assertTrue(done("progress/combat/snipe_1"));
        assertTrue(done("progress/combat/crossbow_1"));
    }

    @Test
    void theScanCountsTheLowerArtifactsCarriedAndTheBiomesVisited() {
        // Every registered ArtifactItem goes into consecutive inventory slots starting at 0.
        int slot = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof ArtifactItem) world.player.getInventory().setItem(slot++, new ItemStack(item));
        }
        // The scan runs on ticks, so the collect advancement appears only after the world has
        // ticked.
        world.tick(10);
        assertTrue(done("progress/collect/artifact_1"));
        // Standing in the starting biome alone is not enough for travel_1.
        assertFalse(done("progress/explore/travel_1"));
        BlockPos at = world.player.blockPosition();
        // Sets the player's column to forest as a second biome; the next 10 ticks let the scan
        // count it.
        world.level.setBiome(at.getX(), at.getZ(), Biome.FOREST);
        world.tick(10);
        assertTrue(done("progress/explore/travel_1"));
    }

    @Test
    void everyGrantedAdvancementShipsWithAToastThatPaysOut() {
        for (String path : List.of("combat/slaughter_1", "combat/dagger_1", "combat/blade_1", "combat/snipe_1",
                "combat/crossbow_1", "collect/artifact_1", "collect/slate_1", "explore/tourist_1", "explore/travel_1")) {
            AdvancementHolder holder = holder("progress/" + path);
            // The path is passed as the message, so a failure names the advancement that broke the
            // rule.
            assertEquals(List.of("impossible"), holder.value().criteria(), path);
            assertTrue(holder.value().display().filter(d -> d.showToast() && !d.hidden()).isPresent(), path);
        }
    }
}
