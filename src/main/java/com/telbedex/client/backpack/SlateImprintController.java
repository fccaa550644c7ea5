package com.telbedex.client.backpack;

import com.telbedex.backpack.BackpackGridMenu;
import com.telbedex.client.ClientTalents;
import com.telbedex.network.SlateImprintPayload;
import com.telbedex.slate.SlateBaseItem;
import com.telbedex.slate.SlateItem;
import com.telbedex.talent.PatienceTalent;
import com.telbedex.talent.Talent;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.inventory.Slot;

/**
 * Client driver for the imprint action: holding the key over a slate in the backpack grid for
 * {@link #IMPRINT_MILLIS} sends an imprint request to the server.
 *
 * <p>The hold keeps running only while the same slot stays hovered; its progress is stamped into
 * {@link SlateItem#IMPRINT} on the held stack.
 */
public final class SlateImprintController {

    /** Hold time needed to imprint, in milliseconds. */
    public static final int IMPRINT_MILLIS = 1500;

    private static Slot slot;
    private static long startMillis;
    /** Set once the hold completes; nothing more is sent until the key is released. */
    private static boolean sent;

    private SlateImprintController() {}

    /**
     * Advance the hold by one client tick. {@code held} is whether the key is down.
     */
    public static void tickKey(BackpackGridMenu menu, Slot hovered, boolean held) {
        if (!held) {
            if (slot != null) cancel();
            // Releasing rearms the key for the next press.
            sent = false;
            return;
        }
        // A completed hold stays stamped at 100 and sends nothing more until release clears sent.
        if (sent) return;
        if (slot == null) {
            if (!begin(menu, hovered)) return;
        } else if (hovered != slot) {
            // Moving off the slot drops the hold and its stamp; holding over another slate
            // restarts there next tick.
            cancel();
            return;
        }

        long elapsed = System.currentTimeMillis() - startMillis;
        // Clamped to 1..100 so the stamp never drops below the 1 set in begin(); 750 ms elapsed
        // gives 750*100/1500 = 50.
        int percent = (int) Math.min(100, Math.max(1, elapsed * 100 / IMPRINT_MILLIS));
        if (slot.hasItem()) slot.getItem().set(SlateItem.IMPRINT, percent);
        if (percent >= 100) {
            sent = true;
            ClientPlayNetworking.send(new SlateImprintPayload(slot.index));
        }
    }

    /** Starts a hold on a hovered backpack slate, once Survival has reached stage 3. */
    private static boolean begin(BackpackGridMenu menu, Slot hovered) {
        sent = false;
        if (hovered == null || !hovered.hasItem()) return false;
        if (ClientTalents.stage(Talent.SURVIVAL) < 3) return false;
        if (!menu.isBackpackSlot(hovered)) return false;
        if (menu.backpackIndex(hovered) < 0) return false;
        boolean imprintable = hovered.getItem().getItem() instanceof SlateItem
                && !(hovered.getItem().getItem() instanceof SlateBaseItem)
                && !PatienceTalent.isBase(hovered.getItem());
        if (!imprintable) return false;
        slot = hovered;
        startMillis = System.currentTimeMillis();
        hovered.getItem().set(SlateItem.IMPRINT, 1);
        return true;
    }

    public static void cancel() {
        // Removes the partial stamp so an abandoned hold leaves no progress on the stack.
        if (slot != null && slot.hasItem()) slot.getItem().remove(SlateItem.IMPRINT);
        slot = null;
        startMillis = 0L;
    }

    public static Slot activeSlot() {
        return slot;
    }

    /** Hold progress as a 0..1 fraction, or 0 when nothing is held. */
    public static float progress() {
        if (slot == null) return 0f;
        // The slot stays set after sending until release, so this reads full while the key is
        // still held.
        if (sent) return 1f;
        long elapsed = System.currentTimeMillis() - startMillis;
        return Math.min(1f, elapsed / (float) IMPRINT_MILLIS);
    }
}
