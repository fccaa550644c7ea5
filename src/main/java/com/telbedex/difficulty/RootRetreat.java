package com.telbedex.difficulty;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.stats.CombatState;
import com.telbedex.stats.PlayerStats;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Per-player root retreat difficulty selections and their live effects.
 *
 * <p>A selection of 0 leaves a subsystem untouched, so everything here is opt-in.
 */
public final class RootRetreat {
    /** One entry per {@link DifficultyOption}, in ordinal order. */
    public record Saved(List<Integer> levels) {
        /**
         * Only the list of levels is stored, indexed by ordinal. Reordering or inserting enum
         * constants shifts which bargain each saved level belongs to.
         */
        public static final Codec<Saved> CODEC = RecordCodecBuilder.create(instance -> instance
                .group(Codec.INT.listOf().fieldOf("levels").forGetter(Saved::levels))
                .apply(instance, Saved::new));
    }

    /**
     * Persistent and copied on death, so selections survive both saving and respawn.
     */
    private static final AttachmentType<Saved> SAVED = AttachmentRegistry.<Saved>builder()
            .persistent(Saved.CODEC)
            .copyOnDeath()
            .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "root_retreat"));

    /** XP gain bonus in percent per Lightness Layer. */
    public static final double XP_PER_STAGE_PERCENT = 10;

    /** Layers from which the fall multiplier is lowered. */
    public static final int LIGHTNESS_STAGE = 20;

    public static final int STRENGTH_STAGE = 30;

    public static final int COURAGE_STAGE = 40;

    private RootRetreat() {}

    public static void register() {}

    public static int levelOf(ServerPlayer player, DifficultyOption option) {
        Saved saved = player.getAttached(SAVED);
        // A player with no attachment, or a list shorter than the enum, reads as level 0.
        if (saved == null) return 0;
        int index = option.ordinal();
        List<Integer> levels = saved.levels();
        if (index >= levels.size()) return 0;
        Integer level = levels.get(index);
        // Saved values are clamped on read, so a stored level above the current maximum reads as
        // the maximum.
        return level == null ? 0 : Mth.clamp(level, 0, option.maxLevel());
    }

    /** Sets a single bargain's level; other bargains are untouched. Returns the stored value. */
    public static int setLevel(ServerPlayer player, DifficultyOption option, int level) {
        int clamped = Mth.clamp(level, 0, option.maxLevel());
        // allLevels already returns one entry per option, padding short saves with 0.
        List<Integer> levels = new ArrayList<>(allLevels(player));
        while (levels.size() <= option.ordinal()) levels.add(0);
        levels.set(option.ordinal(), clamped);
        // Each write stores a new immutable Saved rather than mutating the old list.
        player.setAttached(SAVED, new Saved(List.copyOf(levels)));
        return clamped;
    }

    /** Replaces the whole plan in one attachment write instead of one per changed row. */
    public static void applyPlan(ServerPlayer player, int[] levels) {
        List<Integer> applied = new ArrayList<>(DifficultyOption.values().length);
        for (DifficultyOption option : DifficultyOption.values()) {
            int index = option.ordinal();
            // A short array leaves the remaining bargains at 0. Extra entries are ignored.
            applied.add(index < levels.length ? Mth.clamp(levels[index], 0, option.maxLevel()) : 0);
        }
        player.setAttached(SAVED, new Saved(List.copyOf(applied)));
    }

    /** Every selection in ordinal order. */
    public static List<Integer> allLevels(ServerPlayer player) {
        Saved saved = player.getAttached(SAVED);
        List<Integer> levels = new ArrayList<>(DifficultyOption.values().length);
        for (int i = 0; i < DifficultyOption.values().length; i++) {
            Integer level = saved != null && i < saved.levels().size() ? saved.levels().get(i) : null;
            levels.add(level == null ? 0 : Mth.clamp(level, 0, DifficultyOption.values()[i].maxLevel()));
        }
        return levels;
    }

    /** This player's own Lightness Layers, summed from their selections. */
    public static int stageOf(ServerPlayer player) {
        int total = 0;
        // With the current tables, all bargains at their maximum sum to 8+10+6+6+4+10 = 44 layers.
        for (DifficultyOption option : DifficultyOption.values()) total += option.stagesAt(levelOf(player, option));
        return total;
    }

    /** The XP gain bonus in percent from the player's own layers. */
    public static double xpGainPercent(ServerPlayer player) {
        // For example, 20 layers give a 200 percent bonus.
        return stageOf(player) * XP_PER_STAGE_PERCENT;
    }

    /** Fierce Claws: damage a player takes from non-player living attackers is increased. */
    public static float incomingDamageMultiplier(LivingEntity victim, DamageSource source) {
        if (!(victim instanceof ServerPlayer player)) return 1f;
        // Only damage credited to a living non-player entity is raised. Environmental and player
        // damage pass unchanged.
        if (!(source.getEntity() instanceof LivingEntity attacker) || attacker instanceof Player) return 1f;
        int level = levelOf(player, DifficultyOption.FIERCE_CLAWS);
        // For example, level 3 is 30 percent, which gives 1.3.
        return level <= 0 ? 1f : 1f + (float) (DifficultyOption.FIERCE_CLAWS.effectAt(level) / 100.0);
    }

    /** Tenacious Body reduces the player's damage to non-players outright; Protective Armor
     *  adds a defence reduction on top unless the damage is true damage. */
    public static float outgoingDamageMultiplier(LivingEntity victim, DamageSource source, boolean trueDamage) {
        // Damage to players is never changed here, so this only affects player-versus-mob damage.
        if (victim instanceof Player) return 1f;
        if (!(source.getEntity() instanceof ServerPlayer player)) return 1f;
        // For example, TENACIOUS_BODY at level 2 reduces by 40 percent, leaving 0.6.
        double multiplier = 1.0 - DifficultyOption.TENACIOUS_BODY.effectAt(levelOf(player, DifficultyOption.TENACIOUS_BODY)) / 100.0;
        // Protective Armor multiplies on top of the Tenacious Body factor instead of adding to it.
        // True damage skips it.
        if (!trueDamage) multiplier *= 1.0 - PlayerStats.defenseReduction(DifficultyOption.PROTECTIVE_ARMOR.effectAt(levelOf(player, DifficultyOption.PROTECTIVE_ARMOR)));
        return (float) multiplier;
    }

    /** Decay's flat reduction, and Tension stopping healing outright while in combat. */
    public static float healingMultiplier(ServerPlayer player) {
        double percent = DifficultyOption.DECAY.effectAt(levelOf(player, DifficultyOption.DECAY));
        double multiplier = 1.0 - percent / 100.0;
        // Tension overrides Decay only while in combat. Outside combat, Decay alone applies.
        if (levelOf(player, DifficultyOption.TENSION) > 0 && CombatState.isInCombat(player)) multiplier = 0;
        // Keeps the result from ever going below zero.
        return (float) Math.max(0, multiplier);
    }

    /** Lightness: at {@link #LIGHTNESS_STAGE} layers or more the fall multiplier is 0.8. */
    public static double lightnessFallMultiplier(ServerPlayer player) {
        // Uses the player's own total, not any block's. For example, 19 layers give 1.0 and 20
        // give 0.8.
        return stageOf(player) >= LIGHTNESS_STAGE ? 0.8 : 1.0;
    }

    /** Heart Burden: each of the player's 36 inventory slots and each backpack slot has the
     *  stated chance of being emptied on death. Creative and spectator players are exempt. */
    public static void applyDeathBurden(ServerPlayer player) {
        double percent = DifficultyOption.HEART_BURDEN.effectAt(levelOf(player, DifficultyOption.HEART_BURDEN));
        // Returns before any random draw when the chance is zero or the player is exempt.
        if (percent <= 0 || player.isCreative() || player.isSpectator()) return;
        RandomSource random = player.getRandom();
        Inventory inventory = player.getInventory();
        // Slots 0–35 are the hotbar and main inventory. Armour and offhand slots are not rolled.
        for (int slot = 0; slot < 36; slot++) {
            // Empty slots are skipped without drawing. At 100 percent every filled slot is
            // emptied, because nextDouble is below 1.
            if (!inventory.getItem(slot).isEmpty() && random.nextDouble() * 100.0 < percent) {
                inventory.setItem(slot, ItemStack.EMPTY);
            }
        }
        // The backpack is affected too.
        ArtifactBackpack backpack = ArtifactBackpack.of(player);
        // Uses the same chance and random source as the inventory loop.
        for (int slot = 0; slot < backpack.getContainerSize(); slot++) {
            if (!backpack.getItem(slot).isEmpty() && random.nextDouble() * 100.0 < percent) backpack.setItem(slot, ItemStack.EMPTY);
        }
    }
}
