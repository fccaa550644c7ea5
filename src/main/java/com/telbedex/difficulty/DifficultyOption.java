package com.telbedex.difficulty;

import com.telbedex.util.Numbers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * One bargain the retreat offers. Each caps at its {@link #maxLevel()} and adds a stage amount
 * per level to the Lightness Layers total.
 *
 * <p>The display name is resolved from the {@code option.{id}} key and the effect description
 * from the {@code effect.{id}} key.
 */
public enum DifficultyOption {
    /** Damage taken from non-player mobs is increased by this percent. */
    FIERCE_CLAWS("fierce_claws", new double[]{0, 10, 20, 30, 40, 50, 60, 70, 80}, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, null),
    /** Damage the player deals to non-players is reduced by this percent. */
    TENACIOUS_BODY("tenacious_body", new double[]{0, 20, 40, 50, 65, 75, 80, 85, 87.5, 90}, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 10}, "note.tenacious_body"),
    /** Non-players get this much defence against the player's non-true damage. */
    PROTECTIVE_ARMOR("protective_armor", new double[]{0, 30, 50, 70, 100, 150}, new int[]{0, 1, 2, 4, 5, 6}, "note.protective_armor"),
    /** Healing received is reduced by this percent. */
    DECAY("decay", new double[]{0, 5, 10, 20, 30, 40, 50}, new int[]{0, 1, 2, 3, 4, 5, 6}, null),
    /** No healing while in combat. */
    TENSION("tension", new double[]{0, 100}, new int[]{0, 4}, "note.tension"),
    /** Chance for each of the player's items to be destroyed on death. */
    HEART_BURDEN("heart_burden", new double[]{0, 20, 40, 60, 80, 100}, new int[]{0, 2, 4, 6, 8, 10}, "note.heart_burden");

    /** Colour of the bargain's effect figure. */
    public static final int COLOUR_VALUE = 0xFFFF5555;
    /** Colour of the bound line. */
    public static final int COLOUR_BOUND = 0xFFFF5555;
    /** Tooltip note colour. */
    private static final int COLOUR_NOTE = 0xFF9A9AA8;

    private final String id;
    private final double[] effectByLevel;
    private final int[] stagesByLevel;
    /** Translation key of a short qualifying note appended when the bargain has a catch. */
    private final String noteKey;

    /**
     * Both tables must be the same length and hold at least two entries, so level 0 and a maximum
     * of at least 1 always exist. A bad table throws while the enum is initialised.
     */
    DifficultyOption(String id, double[] effectByLevel, int[] stagesByLevel, String noteKey) {
        if (effectByLevel.length != stagesByLevel.length || effectByLevel.length < 2)
            throw new IllegalArgumentException(id + ": effect/stage tables must have the same length >= 2");
        this.id = id;
        this.effectByLevel = effectByLevel;
        this.stagesByLevel = stagesByLevel;
        this.noteKey = noteKey;
    }

    public String id() { return id; }

    /**
     * The highest level is the table length minus one. For example, FIERCE_CLAWS has 9 entries,
     * giving a maximum of 8, and TENSION has 2, giving a maximum of 1.
     */
    public int maxLevel() { return effectByLevel.length - 1; }

    /** The magnitude of the effect at a level, clamped into the table. */
    public double effectAt(int level) {
        // Out-of-range levels read the nearest end of the table. For example, DECAY at level 12
        // gives 50 and at level -1 gives 0.
        return effectByLevel[Mth.clamp(level, 0, maxLevel())];
    }

    /** The Lightness Layers this option adds at a level. */
    public int stagesAt(int level) {
        // Clamped like effectAt. Layers need not rise evenly: TENACIOUS_BODY goes from 8 to 10 at
        // its top level.
        return stagesByLevel[Mth.clamp(level, 0, maxLevel())];
    }

    public Component label() {
        return Component.translatable(nameKey());
    }

    /**
     * The full translation key is built here. The enum's own id stays short.
     */
    public String nameKey() { return "screen.telbedex_fantasy.root_retreat.option." + id; }

    /** The tooltip body: the effect, then what it costs in layers, then the note if any. */
    public List<Component> tooltip(int level) {
        // Clamp once so the effect figure and the layer line describe the same level.
        int clamped = Mth.clamp(level, 0, maxLevel());
        Component layers = Component.translatable("screen.telbedex_fantasy.root_retreat.layers", Numbers.format(stagesAt(clamped))).withColor(COLOUR_BOUND);
        List<Component> lines = new ArrayList<>(3);
        lines.add(Component.translatable(
                "screen.telbedex_fantasy.root_retreat.effect." + id,
                Component.literal(Numbers.format(effectAt(clamped))).withColor(COLOUR_VALUE)));
        lines.add(Component.translatable("screen.telbedex_fantasy.root_retreat.bound", layers));
        // The note is optional. noteKey holds only the part after the root_retreat prefix, such as
        // "note.tension".
        if (noteKey != null) lines.add(Component.translatable("screen.telbedex_fantasy.root_retreat." + noteKey).withColor(COLOUR_NOTE));
        return lines;
    }

    /** The layer line at a level, without colour. */
    public Component stageLine(int level) {
        // Not clamped here, because stagesAt clamps.
        return Component.translatable("screen.telbedex_fantasy.root_retreat.layers", Numbers.format(stagesAt(level)));
    }
}
