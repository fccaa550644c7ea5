/*
 * Registers the custom wandering trader and its llama as creature entity types, then attaches
 * default attribute sets to each when initialize runs. Both types go through one helper that
 * derives the registry key from a name, builds the type with that key and registers it.
 */
package com.telbedex.registry;

import com.telbedex.trader.TelbedexTraderLlama;
import com.telbedex.trader.TelbedexWanderingTrader;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.equine.Llama;

public final class ModEntities {
    /**
     * sized takes width, then height, in blocks: the trader is 0.6 wide and 1.95 tall.
     */
    public static final EntityType<TelbedexWanderingTrader> TELBEDEX_WANDERING_TRADER = register(
            "telbedex_wandering_trader",
            EntityType.Builder.of(TelbedexWanderingTrader::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.95F));
    public static final EntityType<TelbedexTraderLlama> TELBEDEX_TRADER_LLAMA = register(
            "telbedex_trader_llama",
            EntityType.Builder.of(TelbedexTraderLlama::new, MobCategory.CREATURE)
                    .sized(0.9F, 1.87F));

    private ModEntities() {
    }

    public static void initialize() {
        // By the time this body runs, class loading has already filled both fields, so neither is
        // null. The trader gets generic mob attributes, while the llama reuses the attribute set
        // from Llama.
        FabricDefaultAttributeRegistry.register(TELBEDEX_WANDERING_TRADER, Mob.createMobAttributes());
        FabricDefaultAttributeRegistry.register(TELBEDEX_TRADER_LLAMA, Llama.createAttributes());
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("telbedex_fantasy", name));
        // The same key goes to both build and register, so the type's id matches its registry
        // entry.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }
}
