/*
 * Hooks the Patience talent into the server when register() is called. Every 20 ticks, players at
 * stage 2 or higher who are below a low-health threshold get a small heal. At stage 3 or higher, a
 * death check cancels one lethal blow, restores health, plays totem effects and starts a cooldown.
 * The cooldown is a persistent per-player value holding the overworld game time at which the
 * revive is ready again.
 */
package com.telbedex.talent;

import com.mojang.serialization.Codec;
import com.telbedex.registry.ModItems;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public final class PatienceTalent {

    private PatienceTalent() {}

    /**
     * Stage 2 — Patience: restoration healing. While alive and below 7
     * health, every full second restores 0.5 HP. Surviving is a slow mend.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs only on ticks that are multiples of 20, e.g. ticks 0, 20 and 40.
            if (server.getTickCount() % 20 != 0) return;
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (Talents.stage(player, Talent.PATIENCE) < 2) continue;
                if (!player.isAlive() || player.getHealth() <= 0f) continue;

                if (player.getHealth() < Talents.PATIENCE_LOW_HP_THRESHOLD) {
                    player.heal((float) Talents.PATIENCE_LOW_HP_REGEN);
                }
            }
        });

        /*
         * Stage 3 — Patience: the second life. A lethal blow that would kill
         * the player instead sets them to 60% of max health. That trick fires
         * only once a long while.
         */
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, damage) -> {
            if (!(entity instanceof ServerPlayer player)) return true;
            if (Talents.stage(player, Talent.PATIENCE) < 3) return true;

            // Reads the overworld clock, so the cooldown follows one timeline whichever dimension
            // the player is in.
            long now = player.level().getServer().overworld().getGameTime();
            if (now < readyAt(player)) return true;

            // The cooldown is written before healing. With now = 1000, the next revive waits until
            // 1000 plus the cooldown, and deaths before then go through.
            player.setAttached(REVIVE_READY_AT, now + Talents.PATIENCE_REVIVE_COOLDOWN_TICKS);
            // Heals to a share of max health, floored at 1. For example, max 20 at 60 percent
            // gives 12.
            player.setHealth(Math.max(1f, (float) (player.getMaxHealth() * Talents.PATIENCE_REVIVE_HEALTH_PERCENT / 100.0)));
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0F, 1.0F);
            if (player.level() instanceof ServerLevel world) {
                world.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                        player.getX(), player.getY() + 1.0, player.getZ(),
                        60, 0.6, 1.0, 0.6, 0.3);
            }
            player.sendSystemMessage(
                    Component.translatable("message.telbedex_fantasy.patience_revive"), true);
            // Returning false stops the death, so the player lives on.
            return false;
        });
    }

    /** Whether the stack is the Blank Slate Base. */
    public static boolean isBase(ItemStack stack) {
        return stack.getItem() == ModItems.SLATE_BASE;
    }

    /**
     * copyOnDeath carries the cooldown over a real death, so respawning does not reset it.
     */
    private static final AttachmentType<Long> REVIVE_READY_AT = AttachmentRegistry.<Long>builder()
            .persistent(Codec.LONG)
            .copyOnDeath()
            .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "patience_revive_ready_at"));

    private static long readyAt(ServerPlayer player) {
        Long at = player.getAttached(REVIVE_READY_AT);
        // No stored value reads as 0, so the first revive is ready at once.
        return at == null ? 0L : at;
    }
}
