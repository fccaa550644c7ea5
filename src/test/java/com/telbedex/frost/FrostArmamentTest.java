/*
 * Tests the frost artifacts carried in the backpack. Each artifact charges while carried, and the
 * client's FrostClientData mirrors whether it is present and ready. Triggers such as the Qi
 * payload, skill keys, skill payloads, hits and dashes then release the effect at a trader llama
 * placed ahead of the player. Most tests tick until a client flag flips, act, and then check the
 * mob's health or the ItemDisplay entities that show flying projectiles.
 */
package com.telbedex.frost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.client.FrostClientData;
import com.telbedex.client.skill.ArtifactSkillKeys;
import com.telbedex.client.skill.ArtifactSkillScreen;
import com.telbedex.network.AssignArtifactSkillPayload;
import com.telbedex.network.CastArtifactSkillPayload;
import com.telbedex.network.FrostQiPayload;
import com.telbedex.network.OpenArtifactSkillsPayload;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;
import com.telbedex.stats.PlayerStats;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class FrostArmamentTest {

    private final TestWorld world = new TestWorld();

    /**
     * Puts one item into the given backpack cell.
     */
    private void carry(int cell, Item item) {
        ArtifactBackpack.of(world.player).setItem(cell, new ItemStack(item));
    }

    /** A trader llama this many blocks ahead of the player, who looks along +Z. */
    private LivingEntity mobAhead(double distance) {
        LivingEntity mob = ModEntities.TELBEDEX_TRADER_LLAMA.create(world.level, EntitySpawnReason.TRIGGERED);
        // Same X and Y as the player, offset along +Z.
        mob.setPos(world.player.getX(), world.player.getY(), world.player.getZ() + distance);
        world.level.addFreshEntity(mob);
        return mob;
    }

    /**
     * Ticks up to 300 times and stops as soon as the condition holds; the last assert fails the
     * test if it never does.
     */
    private void tickUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) world.tick(1);
        assertTrue(done.getAsBoolean());
    }

    /** The player strikes the mob with a plain weapon hit. */
    private void hit(LivingEntity mob, float amount) {
        mob.hurtServer(world.level, new DamageSource(world.level.registryAccess()
                .lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(DamageTypes.PLAYER_ATTACK), world.player), amount);
    }

    /**
     * Projectiles show as ItemDisplay entities; reads the stack of each live display and keeps
     * those of the given item.
     */
    private List<ItemStack> flyingBodies(Item item) {
        return world.level.getAllEntities().stream()
                .filter(e -> e instanceof Display.ItemDisplay && !e.isRemoved())
                .map(e -> e.getEntityData().get(Display.ItemDisplay.DATA_ITEM_STACK_ID))
                .filter(stack -> stack.is(item)).toList();
    }

    /**
     * Presses and releases slot 1's key; the three ticks let the client send the cast and the
     * server act on it.
     */
    private void castSlot1() {
        ArtifactSkillKeys.SLOTS[0].setDown(true);
        ArtifactSkillKeys.SLOTS[0].setDown(false);
        world.tick(3);
    }

    @Test
    void carriedScabbardChargesAndTheClientSeesIt() {
        carry(0, ModItems.EXORCISM_SCABBARD);
        // One tick syncs the scabbard's presence to the client; it is not charged yet.
        world.tick(1);
        assertTrue(FrostClientData.hasScabbard());
        assertFalse(FrostClientData.scabbardReady());
        tickUntil(FrostClientData::scabbardReady);
        // Putting the last frost artifact away clears the client's view.
        ArtifactBackpack.of(world.player).setItem(0, ItemStack.EMPTY);
        // One tick after removal the frost view is hidden.
        world.tick(1);
        assertFalse(FrostClientData.visible());
    }

    @Test
    void swingWithReadyScabbardSendsQiThroughTheMob() {
        carry(0, ModItems.EXORCISM_SCABBARD);
        LivingEntity mob = mobAhead(6);
        tickUntil(FrostClientData::scabbardReady);
        // A dagger in the main hand, then the payload a swing sends, at a mob 6 blocks ahead.
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DAGGER));
        ClientPlayNetworking.send(FrostQiPayload.INSTANCE);
        world.tick(5);
        assertTrue(mob.getHealth() < mob.getMaxHealth());
        // Firing uses up the charge.
        assertFalse(FrostClientData.scabbardReady());
    }

    @Test
    void iceBowSkillAssignedOnTheScreenAndCastByKeyFiresItsBurst() {
        carry(0, ModItems.ICE_BOW);
        world.tick(1);
        ArtifactSkillScreen screen = new ArtifactSkillScreen();
        TestWorld.client().setScreen(screen);
        // The open payload makes the server send the skill data to the screen.
        ClientPlayNetworking.send(OpenArtifactSkillsPayload.INSTANCE);
        Button slot1 = (Button) screen.widgets().stream()
                .filter(w -> w.getMessage().getString().contains("artifact_skills.slot")).findFirst().orElseThrow();
        slot1.onPress();
        // Drawing a frame refreshes the button's label to the assigned skill.
        screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        assertEquals("ice_bow", SkillSlots.of(world.player).get(0));
        assertTrue(slot1.getMessage().getString().contains("skill.telbedex_fantasy.ice_bow"));
        // The screen is closed so the skill key reaches the game.
        TestWorld.client().setScreen(null);

        castSlot1();
        // The burst spends all the bow's ammo.
        assertEquals(0, FrostClientData.bowAmmo());
        List<ItemStack> arrows = flyingBodies(ModItems.ICE_ARROW);
        assertFalse(arrows.isEmpty());
        // Without the Eclipse, the arrows carry no flame component.
        assertFalse(arrows.get(0).has(FrostArmament.FLAME_TOOL));
    }

    @Test
    void eternalEclipseOnTheLeftTurnsTheShotsToFlame() {
        carry(0, ModItems.ETERNAL_ECLIPSE);
        carry(5, ModItems.ICE_BOW);
        world.tick(1);
        // The payloads assign and cast directly, without the screen.
        ClientPlayNetworking.send(new AssignArtifactSkillPayload(0, "ice_bow"));
        ClientPlayNetworking.send(new CastArtifactSkillPayload(0));
        world.tick(2);
        List<ItemStack> arrows = flyingBodies(ModItems.ICE_ARROW);
        assertFalse(arrows.isEmpty());
        assertTrue(arrows.stream().allMatch(arrow -> arrow.has(FrostArmament.FLAME_TOOL)));
    }

    @Test
    void spearsFireInCombatOnly() {
        carry(0, ModItems.VOLSPA);
        LivingEntity mob = mobAhead(5);
        tickUntil(FrostClientData::spearReady);
        // Ready and 20 more ticks, but out of combat: the spears do not fire.
        world.tick(20);
        assertTrue(FrostClientData.spearReady());
        assertEquals(mob.getMaxHealth(), mob.getHealth());
        // The hit starts combat; after 30 ticks the mob has lost more than that 1 point, so the
        // spears hit it.
        hit(mob, 1);
        world.tick(30);
        assertFalse(FrostClientData.spearReady());
        assertTrue(mob.getHealth() < mob.getMaxHealth() - 1);
    }

    @Test
    void dashWithReadyHammerThrowsItAtTheFoe() {
        carry(0, ModItems.BLIZZARD_HAMMER);
        tickUntil(FrostClientData::hammerReady);
        // No foe in range: the hammer stays ready.
        FrostArmament.onDash(world.player);
        world.tick(1);
        assertTrue(FrostClientData.hammerReady());
        LivingEntity mob = mobAhead(5);
        FrostArmament.onDash(world.player);
        // 12 ticks give the thrown hammer time to land.
        world.tick(12);
        assertFalse(FrostClientData.hammerReady());
        assertTrue(mob.getHealth() < mob.getMaxHealth());
    }

    @Test
    void proshiumRingAddsAnIceTickOncePerCooldown() {
        carry(0, ModItems.PROSHIUM_RING);
        LivingEntity mob = mobAhead(2);
        hit(mob, 1);
        assertEquals(14, mob.getHealth());   // 1 + the ring's 5
        // 11 ticks pass before each later hit.
        world.tick(11);
        hit(mob, 1);
        assertEquals(13, mob.getHealth());   // ring cooling down (2 s)
        // 11 + 30 = 41 ticks since the first hit is past the ring's 40-tick cooldown, so this hit
        // again adds 5: 13 - 6 = 7.
        world.tick(30);
        hit(mob, 1);
        assertEquals(7, mob.getHealth());
    }

    @Test
    void lifestealHealsTheAttacker() {
        PlayerStats.addPotionLifesteal(world.player, 500);
        world.player.setHealth(10);
        // The test expects a 4-damage hit to heal 2 at this lifesteal, taking health from 10 to
        // 12.
        hit(mobAhead(2), 4);
        assertEquals(12, world.player.getHealth());
    }
}
