package com.telbedex.artifact;

import com.telbedex.backpack.ArtifactBackpack;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleBiFunction;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The artifacts a player carries in the backpack, at their levels in effect, and the bonuses they
 * add up to. A copy's level in effect is its own level plus its cell's level, kept within 0 and
 * its max level.
 */
public final class ArtifactEffects {

    /** A carried copy at its level in effect. */
    private record Carried(ArtifactItem item, ItemStack stack, int level) {
    }

    private ArtifactEffects() {
    }

    /**
     * Every copy in the backpack; a unique artifact appears once, at its best copy, since only
     * that copy counts.
     */
    private static List<Carried> carried(ServerPlayer player) {
        ArtifactBackpack backpack = ArtifactBackpack.of(player);
        List<Carried> copies = new ArrayList<>();
        Map<Item, Carried> best = new LinkedHashMap<>();
        for (int slot = 0; slot < backpack.getContainerSize(); slot++) {
            ItemStack stack = backpack.getItem(slot);
            if (!(stack.getItem() instanceof ArtifactItem item)) continue;
            // Floored at 0: a negative level would read as "not carried" to the callers.
            int level = Mth.clamp(ArtifactItem.levelOf(stack) + backpack.levelAt(slot), 0, item.maxLevel());
            Carried copy = new Carried(item, stack, level);
            if (!item.unique()) {
                copies.add(copy);
            } else {
                best.merge(item, copy, (a, b) -> b.level() > a.level() ? b : a);
            }
        }
        copies.addAll(best.values());
        return copies;
    }

    private static double sum(ServerPlayer player, ToDoubleBiFunction<ArtifactItem, Integer> bonus) {
        double total = 0.0;
        for (Carried copy : carried(player)) total += bonus.applyAsDouble(copy.item(), copy.level());
        return total;
    }

    /** The best level in effect among the carried copies of {@code item}; -1 when none is carried. */
    public static int highestLevelOf(ServerPlayer player, Item item) {
        int highest = -1;
        for (Carried copy : carried(player)) {
            if (copy.item() == item) highest = Math.max(highest, copy.level());
        }
        return highest;
    }

    /** Each combo with at least one carried piece, mapped to how many pieces count toward it. */
    public static Map<ArtifactCombo, Integer> comboLevels(ServerPlayer player) {
        Map<ArtifactCombo, Integer> levels = new EnumMap<>(ArtifactCombo.class);
        for (Carried copy : carried(player)) {
            int pieces = ArtifactItem.comboCountOf(copy.stack());
            for (ArtifactCombo combo : copy.item().combos()) levels.merge(combo, pieces, Integer::sum);
        }
        return levels;
    }

    public static int frostExtraTriggersBonus(ServerPlayer player) {
        return (int) sum(player, ArtifactItem::frostExtraTriggersBonus);
    }

    public static double frostChargeSpeedBonus(ServerPlayer player) {
        return sum(player, ArtifactItem::frostChargeSpeedBonus);
    }

    public static double frostArmamentDamagePercent(ServerPlayer player) {
        return sum(player, ArtifactItem::frostArmamentDamagePercent);
    }

    public static double onHitIceDamage(ServerPlayer player) {
        return sum(player, ArtifactItem::onHitIceDamage);
    }

    /** The items give the cooldown in seconds; the ring's listener compares ticks. */
    public static int onHitIceCooldownTicks(ServerPlayer player) {
        return (int) Math.round(sum(player, ArtifactItem::onHitIceCooldownSeconds) * 20.0);
    }

    public static double luckBonus(ServerPlayer player) {
        return sum(player, ArtifactItem::luckBonus);
    }

    public static double iceElementBonus(ServerPlayer player) {
        return sum(player, ArtifactItem::iceElementBonus);
    }
}
