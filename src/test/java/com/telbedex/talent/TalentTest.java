/*
 * Tests talents across the server and the client: earning points from a boss kill and from levels,
 * spending them through the TalentScreen buttons, the rule that points move only near spawn, the
 * effects of Patience, Survival and Wisdom, and the stat queries that Talents offers. press draws
 * a frame and then clicks a button by its text, and spend earns points and puts all of them into
 * one talent. Both helpers are static and take the world they act on. The client, its screen and
 * the ClientTalents copy are reached through TestWorld.client().
 */
package com.telbedex.talent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.artifact.ArtifactItem;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.client.ClientTalents;
import com.telbedex.client.gui.TalentScreen;
import com.telbedex.client.tabs.TelbedexTab;
import com.telbedex.network.OpenBackpackPayload;
import com.telbedex.registry.ModItems;
import com.telbedex.stats.PlayerStats;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class TalentTest {
    /**
     * A fresh world per test, so earned and spent points start at zero.
     */
    private final TestWorld world = new TestWorld();

    /** Presses the n-th button of the open screen whose text is {@code text}. */
    static void press(String text, int n) {
        // A frame is drawn before each click, as the buttons' state follows the last frame.
        TestWorld.client().screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0F);
        // Skips the first n buttons with matching text; the cast throws if a matching widget is
        // not a Button, and orElseThrow fails when fewer than n + 1 match.
        TestWorld.client().screen.widgets().stream().filter(w -> w.getMessage().getString().equals(text))
                .skip(n).map(Button.class::cast).findFirst().orElseThrow().onPress();
    }

    /** Earns points near spawn and spends them all on one talent. */
    static void spend(TestWorld world, Talent talent, int points) {
        // Earning and adjusting by the same count moves every new point into the talent, but only
        // where adjust is allowed, as the Nether player shows.
        Talents.addPoints(world.player, points);
        Talents.adjust(world.player, talent, points);
    }

    private DamageSource hitBy(net.minecraft.world.entity.Entity attacker) {
        // The attacker is both the causing and the direct entity; a null attacker gives a source
        // with no attacker at all.
        return new DamageSource(world.level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(DamageTypes.PLAYER_ATTACK), attacker);
    }

    @Test
    void theTalentTabOpensTheScreenWhichFetchesTheServersValues() {
        // The points are earned on the server and the client copy is then cleared, so the 3
        // checked below can only come from the screen's fetch.
        Talents.addPoints(world.player, 3);
        ClientTalents.reset();
        TestWorld.client().setScreen(new InventoryScreen(TestWorld.client().player));
        // The talent tab is found on the inventory screen by its own title.
        press(TelbedexTab.TALENT.title().getString(), 0);
        assertInstanceOf(TalentScreen.class, TestWorld.client().screen);
        assertEquals(3, ClientTalents.earned());
        assertTrue(ClientTalents.nearSpawn());
    }

    @Test
    void pointsAreSpentAndTakenBackNearSpawnOnlyAndReset() {
        Talents.addPoints(world.player, 10);
        TestWorld.client().setScreen(new TalentScreen());
        // Rows follow Talent's order: the first of each button is Rage's, the second Swift's.
        press("+5", 0);
        press("-1", 0);
        press("+1", 1);
        assertEquals(4, Talents.points(world.player, Talent.RAGE));
        assertEquals(1, Talents.points(world.player, Talent.SWIFT));

        double x = world.player.getX();
        // Two hundred blocks away on x, both the +5 and the reset are refused, so spent stays at 4
        // + 1 = 5.
        world.player.setPos(x + 200, world.player.getY(), world.player.getZ());
        press("+5", 0);
        press("screen.telbedex_fantasy.talent.reset", 0);
        assertEquals(5, Talents.spent(world.player));

        world.player.setPos(x, world.player.getY(), world.player.getZ());
        // Back at the starting position the reset returns every point: spent drops to 0 and the
        // client shows all 10 as remaining.
        press("screen.telbedex_fantasy.talent.reset", 0);
        assertEquals(0, Talents.spent(world.player));
        assertEquals(10, ClientTalents.remaining());

        // The world spawn's coordinates in the Nether are far from any spawn.
        ServerPlayer nether = new ServerPlayer(world.server, world.server.getLevel(Level.NETHER), "Nether");
        Talents.addPoints(nether, 1);
        Talents.adjust(nether, Talent.RAGE, 1);
        assertEquals(0, Talents.spent(nether));
    }

    @Test
    void aBossKillAndANewLevelEarnPoints() {
        EnderDragon dragon = new EnderDragon(EntityTypes.ENDER_DRAGON, world.level);
        // Killing the dragon with the player's hit earns 1 point.
        dragon.hurtServer(world.level, hitBy(world.player), 1000F);
        assertEquals(1, Talents.earned(world.player));
        // Reaching level 3 raises earned from 1 to 4 after one tick: the boss point plus 3.
        world.player.experienceLevel = 3;
        world.tick(1);
        assertEquals(4, Talents.earned(world.player));
    }

    @Test
    void patienceMendsBelowSevenAndSavesALifeOncePerCooldown() {
        // Twenty points go into Patience before the health checks.
        spend(world, Talent.PATIENCE, 20);
        world.player.setHealth(5F);
        world.tick(20);
        // At 5 health, below 7, twenty ticks mend it to 5.5.
        assertEquals(5.5F, world.player.getHealth());

        // A 100-point hit would kill, but Patience saves the player and leaves 12 health.
        world.player.hurtServer(world.level, hitBy(null), 100F);
        assertEquals(12F, world.player.getHealth());
        // Clearing invulnerableTime keeps vanilla's hurt cooldown from ignoring the second hit;
        // the save is still on cooldown, so this time the player dies.
        world.player.invulnerableTime = 0;
        world.player.hurtServer(world.level, hitBy(null), 100F);
        assertTrue(world.player.isDead());
    }

    @Test
    void aPotionDrunkAtSurvivalOneRaisesOneStat() {
        spend(world, Talent.SURVIVAL, 5);
        ItemStack potion = new ItemStack(ModItems.REGENERATION_POTION);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, potion);
        // Using the potion starts drinking; the 40 ticks carry the use through to its effect.
        potion.use(world.level, world.player, InteractionHand.MAIN_HAND);
        world.tick(40);
        assertTrue(world.player.hasEffect(MobEffects.REGENERATION));
        PlayerStats.Saved s = PlayerStats.of(world.player);
        // The eight stats sum to exactly 1.0 after a single potion.
        assertEquals(1.0, s.physical() + s.fire() + s.ice() + s.lightning() + s.defense() + s.lifesteal() + s.luck()
                + s.mpAbsorb());
    }

    /** Decision 5: offered to the damage, dash and reward code of the larger program. */
    @Test
    void theOfferedStatQueriesFollowPointsAndStages() {
        spend(world, Talent.RAGE, 10);
        spend(world, Talent.SWIFT, 20);
        spend(world, Talent.QUICK_WIT, 5);
        spend(world, Talent.PATIENCE, 3);
        spend(world, Talent.WISDOM, 20);
        assertEquals(10.0, Talents.critChancePercent(world.player));
        assertEquals(20.0, Talents.critDamagePercent(world.player));
        assertEquals(0.0, Talents.defensePenetrationPercent(world.player));
        // The dragon counts as a boss and gets 1.1, while the player as a target gets the plain 1.
        assertEquals(1.1f, Talents.bossDamageMultiplier(world.player,
                new EnderDragon(EntityTypes.ENDER_DRAGON, world.level)));
        assertEquals(1f, Talents.bossDamageMultiplier(world.player, world.player));
        assertEquals(20.0, Talents.attackSpeedPercent(world.player));
        assertEquals(2.5 + 8.0, Talents.dodgePoints(world.player));
        assertEquals(1, Talents.dashCharges(world.player));
        assertEquals(20.0, Talents.dashRegenPercent(world.player));
        assertEquals(8.0 + 15.0, Talents.weaponDamagePercent(world.player));
        assertEquals(2, Talents.dashInvulnerableTicks(world.player));
        assertEquals(1.5, Talents.maxHpFlat(world.player), 1e-9);
        assertEquals(0, Talents.chestChoices(world.player));
        assertEquals(3.0, Talents.defensePoints(world.player));
        assertEquals(20.0, Talents.wisdomMpRegenPoints(world.player));
        assertEquals(1, Talents.bossDice(world.player));
        assertEquals(20.0, Talents.wisdomXpDropPercent(world.player));
        // attackerOf gives back the player who caused the hit.
        assertEquals(world.player, Talents.attackerOf(hitBy(world.player)));
    }

    @Test
    void aDuplicateArtifactMovedIntoTheBackpackMergesAtWisdomTwo() {
        // Ten points into Wisdom reach the stage the test name calls Wisdom two.
        spend(world, Talent.WISDOM, 10);
        // Two fresh copies: artifacts do not stack, so the second is merged, not stacked on the first.
        world.player.getInventory().setItem(0, new ItemStack(ModItems.FROZEN_HEART));
        world.player.getInventory().setItem(1, new ItemStack(ModItems.FROZEN_HEART));
        // Sending the payload from the client opens the backpack menu for the player on the
        // server.
        ClientPlayNetworking.send(OpenBackpackPayload.INSTANCE);
        // Shift-clicks on hotbar slots 0 and 1: the menu's 30 cells and 27 main slots come first.
        world.player.containerMenu.clicked(57, 0, ContainerInput.QUICK_MOVE, world.player);
        world.player.containerMenu.clicked(58, 0, ContainerInput.QUICK_MOVE, world.player);
        ArtifactBackpack backpack = ArtifactBackpack.of(world.player);
        // The second copy is merged into the first: cell 0 holds one stack at level 1, cell 1
        // stays empty, and hotbar slot 1 is used up.
        assertEquals(1, ArtifactItem.levelOf(backpack.getItem(0)));
        assertEquals(1, backpack.getItem(0).getCount());
        assertTrue(backpack.getItem(1).isEmpty());
        assertTrue(world.player.getInventory().getItem(1).isEmpty());
    }
}
