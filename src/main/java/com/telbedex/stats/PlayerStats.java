/*
 * Keeps each server player's stat bonuses and current MP in one persistent attachment, held as an
 * immutable record that is replaced whole on every change. Each change reads the record with of,
 * builds a copy with one field altered, and stores it through set, which also sends a fresh
 * StatsSyncPayload so the client follows every change. The totals add talent and artifact bonuses
 * to the saved values at the moment of the call, and nothing derived is stored. Calling register
 * loads the class, so the attachment type is registered before use.
 */
package com.telbedex.stats;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.artifact.ArtifactEffects;
import com.telbedex.network.StatsSyncPayload;
import com.telbedex.talent.Talents;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * A player's Telbedex stats: the permanent bonuses earned from potions and the current MP, kept on
 * the player and across death, and the totals that add the talents and carried artifacts to them.
 */
public final class PlayerStats {

    /** The damage elements. */
    public enum Element {
        FIRE,
        ICE,
        LIGHTNING
    }

    /*
     * The base values, kept in this one place: 100 MP before talents, and a defence of 100
     * halves damage.
     */
    private static final double BASE_MAX_MP = 100.0;
    private static final double DEFENSE_FOR_HALF = 100.0;

    /** Permanent bonuses and the current MP. Every field defaults to 0 when absent. */
    public record Saved(double physical, double fire, double ice, double lightning, double defense,
                        double lifesteal, double luck, double mpAbsorb, double mp) {
        /**
         * Every key is optional with a default of 0.0, so data missing some keys still loads; the
         * mpAbsorb field is stored under "mp_absorb".
         */
        static final Codec<Saved> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.DOUBLE.optionalFieldOf("physical", 0.0).forGetter(Saved::physical),
                Codec.DOUBLE.optionalFieldOf("fire", 0.0).forGetter(Saved::fire),
                Codec.DOUBLE.optionalFieldOf("ice", 0.0).forGetter(Saved::ice),
                Codec.DOUBLE.optionalFieldOf("lightning", 0.0).forGetter(Saved::lightning),
                Codec.DOUBLE.optionalFieldOf("defense", 0.0).forGetter(Saved::defense),
                Codec.DOUBLE.optionalFieldOf("lifesteal", 0.0).forGetter(Saved::lifesteal),
                Codec.DOUBLE.optionalFieldOf("luck", 0.0).forGetter(Saved::luck),
                Codec.DOUBLE.optionalFieldOf("mp_absorb", 0.0).forGetter(Saved::mpAbsorb),
                Codec.DOUBLE.optionalFieldOf("mp", 0.0).forGetter(Saved::mp)
        ).apply(instance, Saved::new));

        /**
         * Returned by of for a player with no attachment, so reads see zeros without storing
         * anything; the first change stores a real record.
         */
        static final Saved EMPTY = new Saved(0, 0, 0, 0, 0, 0, 0, 0, 0);

        double element(Element element) {
            return switch (element) {
                case FIRE -> fire;
                case ICE -> ice;
                case LIGHTNING -> lightning;
            };
        }
    }

    /**
     * Persistent, so it is saved with the player, and copied on death, so bonuses and MP survive
     * respawn; being private, every write goes through set.
     */
    private static final AttachmentType<Saved> SAVED = AttachmentRegistry.<Saved>builder()
            .persistent(Saved.CODEC)
            .copyOnDeath()
            .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "player_stats"));

    private PlayerStats() {
    }

    /**
     * Empty on purpose. Calling it loads the class, which runs the static registration of SAVED.
     */
    public static void register() {
    }

    /**
     * Never returns null: a player with nothing attached reads as all zeros.
     */
    public static Saved of(ServerPlayer player) {
        Saved saved = player.getAttached(SAVED);
        return saved == null ? Saved.EMPTY : saved;
    }

    /**
     * Every change funnels through here, so no change is stored without a sync right after it.
     */
    private static void set(ServerPlayer player, Saved saved) {
        player.setAttached(SAVED, saved);
        sync(player);
    }

    /** Sends the player's stats, as the stats screen shows them, to the client. */
    public static void sync(ServerPlayer player) {
        // Physical, defence and MP are sent as saved, while the elements, lifesteal, luck and MP
        // absorb are sent as totals.
        Saved s = of(player);
        ServerPlayNetworking.send(player, new StatsSyncPayload(s.physical(),
                elementTotal(player, Element.FIRE), elementTotal(player, Element.ICE),
                elementTotal(player, Element.LIGHTNING), s.defense(), lifestealTotal(player), luckTotal(player),
                mpAbsorbTotal(player), s.mp(), maxMp(player)));
    }

    // ── Totals ────────────────────────────────────────────────────────────

    /** Potion bonuses to the element, plus the carried artifacts' ice bonus for ICE. */
    public static double elementTotal(ServerPlayer player, Element element) {
        // With 5 saved ice and a 3 ice bonus from artifacts, ICE gives 8; FIRE and LIGHTNING give
        // only their saved value.
        double total = of(player).element(element);
        if (element == Element.ICE) total += ArtifactEffects.iceElementBonus(player);
        return total;
    }

    public static double lifestealTotal(ServerPlayer player) {
        // Lifesteal has no talent or artifact part, so the total is the saved value.
        return of(player).lifesteal();
    }

    public static double mpAbsorbTotal(ServerPlayer player) {
        // For example, 2 saved plus a 3 talent bonus gives 5.
        return of(player).mpAbsorb() + Talents.mpAbsorbBonus(player);
    }

    public static double luckTotal(ServerPlayer player) {
        // Luck is the only total with three sources: saved potions, talent points and carried
        // artifacts.
        return of(player).luck() + Talents.luckPoints(player) + ArtifactEffects.luckBonus(player);
    }

    public static double maxMp(ServerPlayer player) {
        // Not saved: with a talent bonus of 20 this is 120, and it follows the talents whenever
        // they change.
        return BASE_MAX_MP + Talents.maxMpFlat(player);
    }

    /** Share of damage a defence takes away, from 0 toward 1: 100 gives 0.5, 300 gives 0.75. */
    public static double defenseReduction(double defense) {
        // Zero or negative defence gives no reduction; otherwise 50 gives 50 / 150, about 0.33,
        // and the share never reaches 1.
        return defense <= 0 ? 0.0 : defense / (defense + DEFENSE_FOR_HALF);
    }

    // ── Changes ───────────────────────────────────────────────────────────

    /** Restores MP, up to the player's max. */
    public static void gainMp(ServerPlayer player, double amount) {
        Saved s = of(player);
        // Only the top is clamped: with 90 MP, a max of 100 and 25 gained, MP becomes 100, and MP
        // already above the max is pulled down to it by any gain.
        double mp = Math.min(maxMp(player), s.mp() + amount);
        set(player, new Saved(s.physical(), s.fire(), s.ice(), s.lightning(), s.defense(), s.lifesteal(), s.luck(),
                s.mpAbsorb(), mp));
    }

    /**
     * Each add method copies the other eight fields unchanged; the amount is not checked, so a
     * negative one subtracts.
     */
    public static void addPotionPhysical(ServerPlayer player, double amount) {
        Saved s = of(player);
        set(player, new Saved(s.physical() + amount, s.fire(), s.ice(), s.lightning(), s.defense(), s.lifesteal(),
                s.luck(), s.mpAbsorb(), s.mp()));
    }

    public static void addPotionElement(ServerPlayer player, Element element, double amount) {
        // Only the matching element gets the amount; the other two add 0 and stay as they were.
        Saved s = of(player);
        set(player, new Saved(s.physical(),
                s.fire() + (element == Element.FIRE ? amount : 0),
                s.ice() + (element == Element.ICE ? amount : 0),
                s.lightning() + (element == Element.LIGHTNING ? amount : 0),
                s.defense(), s.lifesteal(), s.luck(), s.mpAbsorb(), s.mp()));
    }

    public static void addDefense(ServerPlayer player, double amount) {
        Saved s = of(player);
        set(player, new Saved(s.physical(), s.fire(), s.ice(), s.lightning(), s.defense() + amount, s.lifesteal(),
                s.luck(), s.mpAbsorb(), s.mp()));
    }

    public static void addPotionLifesteal(ServerPlayer player, double amount) {
        Saved s = of(player);
        set(player, new Saved(s.physical(), s.fire(), s.ice(), s.lightning(), s.defense(), s.lifesteal() + amount,
                s.luck(), s.mpAbsorb(), s.mp()));
    }

    public static void addLuck(ServerPlayer player, double amount) {
        Saved s = of(player);
        set(player, new Saved(s.physical(), s.fire(), s.ice(), s.lightning(), s.defense(), s.lifesteal(),
                s.luck() + amount, s.mpAbsorb(), s.mp()));
    }

    public static void addMpAbsorb(ServerPlayer player, double amount) {
        Saved s = of(player);
        set(player, new Saved(s.physical(), s.fire(), s.ice(), s.lightning(), s.defense(), s.lifesteal(), s.luck(),
                s.mpAbsorb() + amount, s.mp()));
    }
}
