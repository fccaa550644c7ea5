package com.telbedex.client.skill;

import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.network.CastArtifactSkillPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;

/** One key per skill slot; pressing it casts the skill in that slot. */
public final class ArtifactSkillKeys {
    /**
     * Keypad 1 (GLFW 321) for slot 1, up to keypad 6: the number row already picks hotbar slots.
     */
    private static final int FIRST_KEY = 321;

    public static final KeyMapping[] SLOTS = new KeyMapping[SkillSlots.COUNT];

    private ArtifactSkillKeys() {
    }

    public static void register() {
        KeyMapping.Category category = new KeyMapping.Category("telbedex_fantasy");
        for (int slot = 0; slot < SLOTS.length; slot++) {
            SLOTS[slot] = KeyBindingHelper.registerKeyBinding(
                    new KeyMapping("key.telbedex_fantasy.skill_slot_" + (slot + 1), FIRST_KEY + slot, category));
        }
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            for (int slot = 0; slot < SLOTS.length; slot++) {
                // Every press since the last tick casts once; the server's cooldown decides.
                while (SLOTS[slot].consumeClick()) {
                    ClientPlayNetworking.send(new CastArtifactSkillPayload(slot));
                }
            }
        });
    }
}
