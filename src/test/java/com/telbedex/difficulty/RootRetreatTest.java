/*
 * Tests the root retreat block and the difficulty plan it edits. Placing and using the block opens
 * its menu at once near spawn, or only after ACTIVATION_TICKS elsewhere. The screen's buttons
 * change the block's option levels within their bounds, apply them to the player and clear the
 * block. RootRetreat then reads the player's own levels to scale healing, empty slots on death and
 * give damage, XP and fall multipliers. Buttons act through the client screen, and the block
 * entity, menu and player are checked on the server side.
 */
package com.telbedex.difficulty;

import static com.telbedex.difficulty.DifficultyOption.DECAY;
import static com.telbedex.difficulty.DifficultyOption.HEART_BURDEN;
import static com.telbedex.difficulty.DifficultyOption.TENSION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.client.difficulty.RootRetreatScreen;
import com.telbedex.network.RootRetreatClickPayload;
import com.telbedex.registry.ModBlocks;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;
import com.telbedex.stats.PlayerStats;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RootRetreatTest {
    /**
     * The apply and clear buttons are found by this key plus a suffix, which is what their
     * messages read here.
     */
    private static final String KEY = "screen.telbedex_fantasy.root_retreat.";
    private final TestWorld world = new TestWorld();

    /** Places a retreat as the host's block item does, and the player uses it. */
    private RootRetreatBlockEntity placeAndUse(BlockPos pos) {
        // Flag 3 updates neighbours and sends the change to clients.
        BlockState state = ModBlocks.ROOT_RETREAT.defaultBlockState();
        world.level.setBlock(pos, state, 3);
        // setPlacedBy is called with the player and the item, as placing the block item does.
        ModBlocks.ROOT_RETREAT.setPlacedBy(world.level, pos, state, world.player, new ItemStack(ModItems.ROOT_RETREAT));
        use(pos);
        // The block entity is read after the use, so it reflects what the use did.
        return (RootRetreatBlockEntity) world.level.getBlockEntity(pos);
    }

    private void use(BlockPos pos) {
        world.level.getBlockState(pos).useWithoutItem(world.level, world.player,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** Draws a frame, as the buttons follow the last one, then presses the n-th button showing text. */
    private static void press(String text, int n) {
        TestWorld.client().screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0F);
        TestWorld.client().screen.widgets().stream().filter(w -> w.getMessage().getString().equals(text))
                .skip(n).map(Button.class::cast).findFirst().orElseThrow().onPress();
    }

    /**
     * A plain player attack, with the given entity as its attacker.
     */
    private DamageSource hitBy(Entity attacker) {
        return new DamageSource(world.level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(DamageTypes.PLAYER_ATTACK), attacker);
    }

    private LivingEntity mob() {
        // A trader llama serves as a non-player attacker.
        LivingEntity mob = ModEntities.TELBEDEX_TRADER_LLAMA.create(world.level, EntitySpawnReason.TRIGGERED);
        world.level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void aRetreatOpensNearSpawnAtOnceAndElsewhereADayAfterPlacing() {
        BlockPos far = new BlockPos(1000, 64, 1000);
        // Far from spawn, the first use opens no menu.
        placeAndUse(far);
        assertSame(world.player.inventoryMenu, world.player.containerMenu);
        // Ticks the level ACTIVATION_TICKS times, after which a use opens the menu.
        for (int i = 0; i < RootRetreatBlockEntity.ACTIVATION_TICKS; i++) world.level.tick();
        use(far);
        assertInstanceOf(RootRetreatMenu.class, world.player.containerMenu);

        world.player.closeContainer();
        // Near spawn the menu opens on the first use, on the server and as a screen on the client.
        placeAndUse(new BlockPos(3, 64, 3));
        assertInstanceOf(RootRetreatMenu.class, world.player.containerMenu);
        assertInstanceOf(RootRetreatScreen.class, TestWorld.client().screen);
    }

    @Test
    void theButtonsEditTheBlocksPlanWithinBoundsApplyItAndClearOnlyTheBlock() {
        RootRetreatBlockEntity retreat = placeAndUse(new BlockPos(3, 64, 3));
        // The client's copy of the menu, checked below against the server.
        RootRetreatMenu shown = ((RootRetreatScreen) TestWorld.client().screen).getMenu();
        // TENSION ends at 1 after "-", "+", "+" and the late raise, so a minus at 0 and every
        // raise past 1 are ignored.
        press("-", TENSION.ordinal());
        press("+", TENSION.ordinal());
        press("+", TENSION.ordinal());
        // A client a frame behind may still send a raise at the maximum.
        ClientPlayNetworking.send(RootRetreatClickPayload.adjust(TENSION.ordinal(), 1));
        // DECAY goes 1, 2, then back to 1.
        press("+", DECAY.ordinal());
        press("+", DECAY.ordinal());
        press("-", DECAY.ordinal());
        assertEquals(1, retreat.levelOf(TENSION));
        assertEquals(1, retreat.levelOf(DECAY));
        // The client menu mirrors the block's levels and stage.
        assertEquals(1, shown.blockLevelOf(TENSION));
        assertEquals(5, shown.blockStage());

        // Apply copies the block's plan to the player, and clear then resets only the block.
        press(KEY + "apply", 0);
        press(KEY + "clear", 0);
        assertEquals(0, retreat.stage());
        // The player keeps the applied plan after the block is cleared.
        assertEquals(5, RootRetreat.stageOf(world.player));
        assertEquals(1, RootRetreat.levelOf(world.player, TENSION));
        assertEquals(5, shown.playerStage());
        // After the clear, DECAY is at 0 and a minus leaves it there.
        press("-", DECAY.ordinal());
        assertEquals(0, retreat.levelOf(DECAY));
    }

    @Test
    void decayCutsHealingAndTensionStopsItOnlyInCombat() {
        RootRetreat.setLevel(world.player, DECAY, 2);
        // DECAY 2 cuts healing to 0.9.
        assertEquals(0.9f, RootRetreat.healingMultiplier(world.player), 1e-6);
        RootRetreat.setLevel(world.player, TENSION, 1);
        // TENSION alone changes nothing outside combat.
        assertEquals(0.9f, RootRetreat.healingMultiplier(world.player), 1e-6);
        // A hit from a mob puts the player in combat, and healing stops.
        world.player.hurtServer(world.level, hitBy(mob()), 1F);
        assertEquals(0f, RootRetreat.healingMultiplier(world.player));
        // After 160 ticks the player is out of combat and DECAY's 0.9 applies again.
        world.tick(160);
        assertEquals(0.9f, RootRetreat.healingMultiplier(world.player), 1e-6);
        // Striking another player puts the attacker in combat too.
        new ServerPlayer(world.server, world.level, "Rival").hurtServer(world.level, hitBy(world.player), 1F);
        assertEquals(0f, RootRetreat.healingMultiplier(world.player));
    }

    @Test
    void heartBurdenAtZeroKeepsEverythingAndAtItsHighestEmptiesEveryFilledSlot() {
        ArtifactBackpack backpack = ArtifactBackpack.of(world.player);
        // Inventory slot 35 and backpack cell 0 are filled; at level 0 the burden takes neither.
        world.player.getInventory().setItem(35, new ItemStack(ModItems.DICE));
        backpack.setItem(0, new ItemStack(ModItems.DICE));
        RootRetreat.applyDeathBurden(world.player);
        assertTrue(world.player.getInventory().getItem(35).is(ModItems.DICE));
        // At the highest level every filled slot is emptied.
        RootRetreat.setLevel(world.player, HEART_BURDEN, HEART_BURDEN.maxLevel());
        // A creative player is exempt.
        world.player.setGameMode(GameType.CREATIVE);
        RootRetreat.applyDeathBurden(world.player);
        assertTrue(world.player.getInventory().getItem(35).is(ModItems.DICE));
        world.player.setGameMode(GameType.SURVIVAL);
        // In survival mode both the inventory slot and the backpack are emptied.
        RootRetreat.applyDeathBurden(world.player);
        assertTrue(world.player.getInventory().getItem(35).isEmpty());
        assertTrue(backpack.isEmpty());
    }

    /** Decision 5: offered to a damage, XP or fall hook that this slice does not hold. */
    @Test
    void theOfferedMultipliersReadThePlayersOwnPlan() {
        LivingEntity mob = mob();
        RootRetreat.applyPlan(world.player, new int[]{3, 2, 4, 6, 1, 5});
        assertEquals(1.3f, RootRetreat.incomingDamageMultiplier(world.player, hitBy(mob)), 1e-6);
        // Damage the player deals to itself is not scaled.
        assertEquals(1f, RootRetreat.incomingDamageMultiplier(world.player, hitBy(world.player)));
        // With false, the mob's 0.6 is also multiplied by one minus defenseReduction(100); with
        // true it is not.
        assertEquals(0.6f, RootRetreat.outgoingDamageMultiplier(mob, hitBy(world.player), true), 1e-6);
        assertEquals((float) (0.6 * (1 - PlayerStats.defenseReduction(100))),
                RootRetreat.outgoingDamageMultiplier(mob, hitBy(world.player), false), 1e-6);
        // 3 + 2 + 5 + 6 + 4 + 10 layers.
        assertEquals(300.0, RootRetreat.xpGainPercent(world.player));
        assertEquals(0.8, RootRetreat.lightnessFallMultiplier(world.player));
    }
}
