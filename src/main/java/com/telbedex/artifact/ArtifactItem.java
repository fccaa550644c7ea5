package com.telbedex.artifact;

import com.mojang.serialization.Codec;
import com.telbedex.artifact.skill.ArtifactSkill;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * Base of every artifact. A copy's level and combo bonus live on its stack; the bonuses below are
 * given per level and read 0 unless an artifact overrides them.
 */
public abstract class ArtifactItem extends Item implements TelbedexArtifact {

    /**
     * The copy's own level, saved with the stack and synced so the tooltip reads it. A stack
     * without it is level 0.
     */
    public static final DataComponentType<Integer> LEVEL = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "artifact_level"),
            DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    /** Extra combo pieces the copy counts as, gained by Wisdom merges. */
    public static final DataComponentType<Integer> COMBO_BONUS = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "artifact_combo_bonus"),
            DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    /** Each copy stands alone in its cell, so a copy moved onto another is merged, not stacked. */
    protected ArtifactItem(Item.Properties properties) {
        super(properties.stacksTo(1));
    }

    public static int levelOf(ItemStack stack) {
        return stack.getOrDefault(LEVEL, 0);
    }

    public static void setLevel(ItemStack stack, int level) {
        stack.set(LEVEL, level);
    }

    public static int comboBonusOf(ItemStack stack) {
        return stack.getOrDefault(COMBO_BONUS, 0);
    }

    public static void setComboBonus(ItemStack stack, int bonus) {
        stack.set(COMBO_BONUS, bonus);
    }

    /**
     * How many pieces this copy counts as toward each of its combos: one, plus its combo bonus.
     * An artifact with no combo, or a stack that is no artifact, counts as none.
     */
    public static int comboCountOf(ItemStack stack) {
        if (!(stack.getItem() instanceof TelbedexArtifact artifact) || artifact.combos().isEmpty()) {
            return 0;
        }
        return 1 + Math.max(0, comboBonusOf(stack));
    }

    /** The table entry for a level, clamped to the table like the artifacts' own *At lookups. */
    protected static double valueAt(double[] table, int level) {
        return table[Mth.clamp(level, 0, table.length - 1)];
    }

    /** The single combo this artifact belongs to, or null for none. */
    public ArtifactCombo combo() {
        return null;
    }

    @Override
    public List<ArtifactCombo> combos() {
        ArtifactCombo combo = combo();
        return combo == null ? List.of() : List.of(combo);
    }

    @Override
    public abstract ArtifactRarity rarity();

    public abstract String flavorKey();

    /** A unique artifact counts once, at its best copy, however many copies are carried. */
    public abstract boolean unique();

    @Override
    public abstract int maxLevel();

    /** The tooltip's bonus lines at a level. */
    public abstract List<Component> affixLines(int level);

    /** The skill this artifact grants, or null. */
    public ArtifactSkill skill() {
        return null;
    }

    public double frostChargeSpeedBonus(int level) {
        return 0.0;
    }

    public int frostExtraTriggersBonus(int level) {
        return 0;
    }

    public double critDamageBonus(int level) {
        return 0.0;
    }

    public double frostArmamentDamagePercent(int level) {
        return 0.0;
    }

    public double onHitIceDamage(int level) {
        return 0.0;
    }

    public double onHitIceCooldownSeconds(int level) {
        return 0.0;
    }

    public double blueBurn(int level) {
        return 0.0;
    }

    public double burnDamagePercent(int level) {
        return 0.0;
    }

    public double dodgeBonus(int level) {
        return 0.0;
    }

    public double luckBonus(int level) {
        return 0.0;
    }

    public double critChanceBonus(int level) {
        return 0.0;
    }

    public double ignoreDefenseBonus(int level) {
        return 0.0;
    }

    public double iceElementBonus(int level) {
        return 0.0;
    }

    /** Flavour text, then the bonuses at the copy's own level. */
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable(flavorKey()).withStyle(ChatFormatting.GRAY));
        affixLines(levelOf(stack)).forEach(tooltip);
    }
}
