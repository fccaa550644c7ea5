package com.telbedex.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The mod's damage: who may be struck, and the ice and fire attacks of the artifacts. */
public final class TelbedexDamage {

    /** What dealt a hit. */
    public enum Kind {
        /** A player's own attack. */
        WEAPON,
        /** An artifact's ice or fire attack. */
        ARTIFACT,
        OTHER
    }

    public static final ResourceKey<DamageType> ICE_ATTACK = ResourceKey.create(Registries.DAMAGE_TYPE,
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "ice_attack"));
    public static final ResourceKey<DamageType> FIRE_ATTACK = ResourceKey.create(Registries.DAMAGE_TYPE,
            Identifier.fromNamespaceAndPath("telbedex_fantasy", "fire_attack"));

    private TelbedexDamage() {
    }

    /** Living foes only: players, the attacker among them, are never struck. */
    public static boolean strikeable(LivingEntity target, ServerPlayer player) {
        return target.isAlive() && !(target instanceof Player);
    }

    /** Lets the next hit land at once, even right after another one. */
    public static void clearDamageCooldown(LivingEntity target) {
        target.invulnerableTime = 0;
    }

    /** An ice hit credited to {@code owner}; a null owner gives a hit from nobody. */
    public static DamageSource iceAttack(ServerLevel level, ServerPlayer owner) {
        return new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(ICE_ATTACK), owner);
    }

    /** A fire hit credited to {@code owner}; a null owner gives a hit from nobody. */
    public static DamageSource fireAttack(ServerLevel level, ServerPlayer owner) {
        return new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(FIRE_ATTACK), owner);
    }

    public static Kind kindOf(DamageSource source) {
        if (source.is(ICE_ATTACK) || source.is(FIRE_ATTACK)) return Kind.ARTIFACT;
        if (source.is(DamageTypes.PLAYER_ATTACK)) return Kind.WEAPON;
        return Kind.OTHER;
    }
}
