// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Prediction;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int experienceLevel;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory;
    private final String name;
    protected GameType gameMode = GameType.SURVIVAL;

    protected Player(EntityType<? extends LivingEntity> type, Level level, String name, Inventory inventory) {
        super(type, level);
        this.name = name;
        this.inventory = inventory == null ? new Inventory(this) : inventory;
        this.inventoryMenu = new InventoryMenu(this.inventory);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setItem(inventory.getSelectedSlot(), stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    public String getScoreboardName() {
        return name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    /**
     * Only the plain name here; Minecraft formats a player's display name for its team and adds
     * hover and click styling.
     */
    @Override
    public Component getDisplayName() {
        return getName();
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }

    /** Throws the stack out in front of the player as an item entity. */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly, Prediction prediction) {
        // Minecraft also sets the thrower and gives the item a velocity, random or along the look;
        // in this stub it only appears in place.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }
}
