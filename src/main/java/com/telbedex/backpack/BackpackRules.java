/*
 * Decides whether a player's stack is guarded (a PatienceTalent base item, or one WisdomTalent
 * locks for that player) and returns a stack to the player's artifact backpack. When no slot is
 * empty, the stack takes slot 0 and the item already there is dropped.
 */
package com.telbedex.backpack;

import com.telbedex.artifact.TelbedexArtifact;
import com.telbedex.talent.PatienceTalent;
import com.telbedex.talent.WisdomTalent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class BackpackRules {
   private BackpackRules() {}

   public static boolean isProtected(Player player, ItemStack stack) {
      return PatienceTalent.isBase(stack) || WisdomTalent.isLocked(player, stack);
   }

   public static boolean isLockedArtifact(Player player, ItemStack stack) {
      // Only TelbedexArtifact items qualify, and they must also be locked for this player.
      return stack.getItem() instanceof TelbedexArtifact && WisdomTalent.isLocked(player, stack);
   }

   public static void returnToBackpack(ServerPlayer player, ItemStack stack) {
      ArtifactBackpack backpack = ArtifactBackpack.of(player);
      // The first empty slot wins; with slots 0 and 2 empty, slot 0 receives the stack.
      for (int i = 0; i < backpack.getContainerSize(); i++) {
         if (backpack.getItem(i).isEmpty()) {
            // The backpack stores a copy, so the caller's stack object stays separate from the
            // backpack's contents.
            backpack.setItem(i, stack.copy());
            backpack.setChanged();
            return;
         }
      }
      // Backpack is full: drop whatever occupies the first slot and put the stack there
      ItemStack old = backpack.getItem(0);
      if (!old.isEmpty()) {
         // The evicted item goes to the world rather than vanishing.
         player.drop(old.copy(), false, Prediction.SERVER_ONLY);
      }
      backpack.setItem(0, stack.copy());
      backpack.setChanged();
   }
}
