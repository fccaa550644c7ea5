// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The host's own items that the mod names. */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item CHEST = register("chest");
    public static final Item EMERALD = register("emerald");
    public static final Dyed CARPET = new Dyed("carpet");

    private Items() {
    }

    /** Loads the class, so the host's items take the first ids. */
    public static void bootstrap() {
    }

    private static Item register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id,
                new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }

    /** One item per dye colour. */
    public static final class Dyed {
        private final Map<DyeColor, Item> items = new EnumMap<>(DyeColor.class);

        Dyed(String name) {
            for (DyeColor color : DyeColor.values()) {
                items.put(color, register(color.name().toLowerCase() + "_" + name));
            }
        }

        public Item pick(DyeColor color) {
            return items.get(color);
        }
    }
}
