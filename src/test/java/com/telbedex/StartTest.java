package com.telbedex;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import net.fabricmc.loader.standin.Launch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class StartTest {

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("telbedex_fantasy", path);
    }

    @Test
    void startRegistersTheModsContent() {
        // The lookups below need the content registered by start first.
        Launch.start();
        // Each block id must name both a block and a block entity type under the same path.
        for (String block : new String[] {"root_retreat", "wish_pool"}) {
            assertNotNull(BuiltInRegistries.BLOCK.getValue(id(block)), block);
            assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id(block)), block);
        }
        for (String entity : new String[] {"telbedex_wandering_trader", "telbedex_trader_llama"}) {
            assertNotNull(BuiltInRegistries.ENTITY_TYPE.getValue(id(entity)), entity);
        }
        for (String particle : new String[] {"blue_spark", "sun_slash", "frost_qi", "flame_qi", "ice_slash"}) {
            assertNotNull(BuiltInRegistries.PARTICLE_TYPE.getValue(id(particle)), particle);
        }
        // The message argument in each check above names the id whose lookup came back null.
        assertNotNull(BuiltInRegistries.RECIPE_BOOK_CATEGORY.getValue(id("items")));
    }
}
