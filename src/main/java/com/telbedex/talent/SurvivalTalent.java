package com.telbedex.talent;

import com.telbedex.artifact.ArtifactRarity;
import com.telbedex.potion.TelbedexPotionItem;
import com.telbedex.stats.PlayerStats;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class SurvivalTalent {

    private SurvivalTalent() {}

    /**
     * Stage 1 — Survival: rewards drinking a potion. When a player drinks a
     * potion of {@code advanced} rarity or higher, gain +1 to one random stat:
     * physical, elemental, defense, lifesteal, luck, or MP-absorption.
     */
    public static void onPotionDrunk(ServerPlayer player, ItemStack drunk) {
        if (Talents.stage(player, Talent.SURVIVAL) < 1) return;

        // Only TelbedexPotionItem drinks count.
        if (!(drunk.getItem() instanceof TelbedexPotionItem potion)) return;

        // Gate the stat gain on artifact tier: only Advanced and above count.
        if (potion.rarity().ordinal() < ArtifactRarity.ADVANCED.ordinal()) return;

        // Pick one stat uniformly at random.
        Stat stat = Stat.values()[player.getRandom().nextInt(Stat.values().length)];
        // This switch has no default. A constant added without a case grants nothing but still
        // sends the message.
        switch (stat) {
            case PHYSICAL  -> PlayerStats.addPotionPhysical(player, 1.0);
            case FIRE      -> PlayerStats.addPotionElement(player, PlayerStats.Element.FIRE, 1.0);
            case ICE       -> PlayerStats.addPotionElement(player, PlayerStats.Element.ICE, 1.0);
            case LIGHTNING -> PlayerStats.addPotionElement(player, PlayerStats.Element.LIGHTNING, 1.0);
            case DEFENSE   -> PlayerStats.addDefense(player, 1.0);
            case LIFESTEAL -> PlayerStats.addPotionLifesteal(player, 1.0);
            case LUCK      -> PlayerStats.addLuck(player, 1.0);
            case MP_ABSORB -> PlayerStats.addMpAbsorb(player, 1.0);
        }

        Component talentName = Component.translatable("screen.telbedex_fantasy.talent.survival")
                .withColor(Talent.SURVIVAL.colour());
        // The true flag sends the message as an overlay rather than to chat.
        player.sendSystemMessage(
                Component.translatable("message.telbedex_fantasy.survival_bonus",
                        talentName, Component.translatable(stat.key)), true);
    }

    private enum Stat {
        PHYSICAL("screen.telbedex_fantasy.talent.stat.physical"),
        FIRE("screen.telbedex_fantasy.talent.stat.fire"),
        ICE("screen.telbedex_fantasy.talent.stat.ice"),
        LIGHTNING("screen.telbedex_fantasy.talent.stat.lightning"),
        DEFENSE("screen.telbedex_fantasy.talent.stat.defense"),
        LIFESTEAL("screen.telbedex_fantasy.talent.stat.lifesteal"),
        LUCK("screen.telbedex_fantasy.talent.stat.luck"),
        MP_ABSORB("screen.telbedex_fantasy.talent.stat.mp_absorb");

        /**
         * A translation key used in the bonus message.
         */
        private final String key;
        Stat(String key) { this.key = key; }
    }
}
