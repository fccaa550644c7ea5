// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Builds each event straight from its id and registers none, unlike Minecraft, which enters them
 * in the sound event registry.
 */
public final class SoundEvents {
    public static final SoundEvent ANVIL_USE = new SoundEvent(Identifier.withDefaultNamespace("block.anvil.use"));
    public static final SoundEvent CROSSBOW_LOADING_END = new SoundEvent(Identifier.withDefaultNamespace("item.crossbow.loading_end"));
    public static final SoundEvent CROSSBOW_SHOOT = new SoundEvent(Identifier.withDefaultNamespace("item.crossbow.shoot"));
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent(Identifier.withDefaultNamespace("block.enchantment_table.use"));
    public static final SoundEvent GLASS_BREAK = new SoundEvent(Identifier.withDefaultNamespace("block.glass.break"));
    public static final SoundEvent ITEM_PICKUP = new SoundEvent(Identifier.withDefaultNamespace("entity.item.pickup"));
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent(Identifier.withDefaultNamespace("entity.player.levelup"));
    public static final SoundEvent POWDER_SNOW_BREAK = new SoundEvent(Identifier.withDefaultNamespace("block.powder_snow.break"));
    public static final SoundEvent SNOWBALL_THROW = new SoundEvent(Identifier.withDefaultNamespace("entity.snowball.throw"));
    public static final SoundEvent TOTEM_USE = new SoundEvent(Identifier.withDefaultNamespace("item.totem.use"));

    private SoundEvents() {
    }
}
