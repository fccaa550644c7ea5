package com.telbedex.slate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.telbedex.TestWorld;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.talent.SlateImprint;

import net.fabricmc.loader.standin.Launch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** WAVE is (0, -1) -1, (1, 0) -1, (1, -1) +3; turns are clockwise with y growing downwards. */
class SlateLevelsTest {

    static ItemStack wave() {
        Launch.start();
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("telbedex_fantasy", "wave")));
    }

    private static int[] applied(int slot, int rotation) {
        ItemStack wave = wave();
        int[] levels = new int[36];
        ((SlateItem) wave.getItem()).apply(levels, slot, 6, rotation, wave);
        return levels;
    }

    /** A 6x6 grid holding the given cell/delta pairs. */
    private static int[] grid(int... cellDelta) {
        int[] levels = new int[36];
        for (int i = 0; i < cellDelta.length; i += 2) levels[cellDelta[i]] += cellDelta[i + 1];
        return levels;
    }

    private static int[] levels(ArtifactBackpack backpack, int... cells) {
        int[] levels = new int[cells.length];
        for (int i = 0; i < cells.length; i++) levels[i] = backpack.levelAt(cells[i]);
        return levels;
    }

    @Test
    void patternTurnsWithEachRotation() {
        // Cell 14 is column 2, row 2: the +3 walks up-right, down-right, down-left, up-left.
        assertArrayEquals(grid(8, -1, 15, -1, 9, 3), applied(14, 0));
        assertArrayEquals(grid(15, -1, 20, -1, 21, 3), applied(14, 1));
        assertArrayEquals(grid(20, -1, 13, -1, 19, 3), applied(14, 2));
        assertArrayEquals(grid(13, -1, 8, -1, 7, 3), applied(14, 3));
    }

    @Test
    void cellsOffTheGridAreSkippedNotWrapped() {
        // Right column: the two cells to the right would wrap into 12 and 6.
        assertArrayEquals(grid(5, -1), applied(11, 0));
        // Left column turned twice: the two cells to the left would wrap into 5 and 11.
        assertArrayEquals(grid(12, -1), applied(6, 2));
        // Last cell turned once: right and below are past the grid's end.
        assertArrayEquals(grid(), applied(35, 1));
    }

    @Test
    void backpackLevelsComeFromItsSlatesThenImprints() {
        TestWorld world = new TestWorld();
        ArtifactBackpack backpack = ArtifactBackpack.of(world.player);
        backpack.setItem(14, wave());
        assertArrayEquals(new int[] {3, -1, -1, 0}, levels(backpack, 9, 8, 15, 21));
        SlateImprint.imprint(world.player, 14, backpack.getItem(14));
        assertArrayEquals(new int[] {6, -2, -2, 0}, levels(backpack, 9, 8, 15, 21));
        // Turning the backpack's slate leaves the imprint's copy unturned.
        SlateItem.rotate(backpack.getItem(14));
        backpack.invalidateLevels();
        assertArrayEquals(new int[] {3, -1, -2, 3, -1}, levels(backpack, 9, 8, 15, 21, 20));
    }
}
