// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class Item {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public String getDescriptionId() {
        return (properties.blockDescription ? "block." : "item.") + BuiltInRegistries.ITEM.getKey(this).toString().replace(':', '.');
    }

    /** A consumable item starts being eaten or drunk; anything else does nothing. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Unlike the host, this starts the use with no hunger or other consume check, and it
        // ignores equippable and other use components.
        Consumable consumable = player.getItemInHand(hand).get(DataComponents.CONSUMABLE);
        if (consumable == null) return InteractionResult.PASS;
        player.startUsingItem(hand, consumable.consumeTicks());
        return InteractionResult.CONSUME;
    }

    /** The use is over: a consumable is used up, one item of the stack. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only the count drops here, whereas the host's version also applies the item's food,
        // effects and sounds.
        if (stack.has(DataComponents.CONSUMABLE) && !(entity instanceof Player player && player.hasInfiniteMaterials())) {
            stack.shrink(1);
        }
        return stack;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
    }

    /**
     * The value is read from a Properties field, not from a max stack size component as in the
     * host.
     */
    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    /** Components every new stack of this item starts with. */
    Map<DataComponentType<?>, Object> defaultComponents() {
        return properties.components;
    }

    @Override
    public String toString() {
        Object id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private boolean blockDescription;
        private int maxStackSize = 64;
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** The item is named like its block. */
        public Properties useBlockDescriptionPrefix() {
            this.blockDescription = true;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
