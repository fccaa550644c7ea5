/*
 * Tests the mod's mixin handlers by calling each one directly through reflection, with the fields
 * and callback objects it would get at its injection point built by hand. shadow writes a field
 * the handler reads, and inject finds the handler by name and invokes it, so each test shadows
 * every field a handler needs before injecting it. The tests cover five handlers: the anvil book
 * merge, the frozen state seen on both sides, advancement rewards, the crafting recipe category
 * and its tab, and particle provider registration. Each test builds its inputs from the registries
 * and player of one TestWorld and then checks what the handler left in the containers, maps or
 * callback.
 */
package com.telbedex.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbedex.TestWorld;
import com.telbedex.artifact.BookItem;
import com.telbedex.client.ClientDebuffs;
import com.telbedex.client.particle.BlueSparkParticle;
import com.telbedex.client.particle.FrostQiParticle;
import com.telbedex.client.particle.SunSlashParticle;
import com.telbedex.debuff.Debuffs;
import com.telbedex.mixin.client.CraftingRecipeBookTabsMixin;
import com.telbedex.mixin.client.ParticleResourcesMixin;
import com.telbedex.registry.ModEntities;
import com.telbedex.registry.ModItems;
import com.telbedex.registry.ModParticleTypes;
import com.telbedex.registry.ModRecipeBookCategories;
import com.telbedex.talent.Talents;
import com.telbedex.wishpool.WishPool;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleResources;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The mixins are not applied on the stand-in: each test makes the calls its mixin makes. */
class MixinJobsTest {
    /**
     * JUnit builds a new instance of the class for each test method by default, so every test gets
     * its own world and player, and no progress or items carry over between tests.
     */
    private final TestWorld world = new TestWorld();

    /**
     * Looks the name up under the default namespace in the level's enchantment registry;
     * getOrThrow throws for an unregistered name, so a misspelt enchantment fails the test at
     * once.
     */
    private Holder<Enchantment> enchantment(String name) {
        return world.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name)));
    }

    /** Sets a field the mixin shadows, as the applied mixin would find it on its target. */
    private static void shadow(Class<?> mixin, Object self, String name, Object value)
            throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the given class, not inherited ones, which
        // is why callers pass the mixin class rather than the runtime subclass; self is null for a
        // static field.
        Field field = mixin.getDeclaredField(name);
        // Lets the write go through whatever the field's access modifier is.
        field.setAccessible(true);
        field.set(self, value);
    }

    /** Calls a mixin's handler where it is injected. */
    private static void inject(Class<?> mixin, Object self, String handler, Object... args)
            throws ReflectiveOperationException {
        // Takes the first declared method with that name, so overloads are not told apart;
        // orElseThrow fails with NoSuchElementException when no method has the name.
        Method method = Arrays.stream(mixin.getDeclaredMethods()).filter(m -> m.getName().equals(handler))
                .findFirst().orElseThrow();
        method.setAccessible(true);
        // The arguments must match the handler's parameters in count and type or invoke throws; an
        // exception thrown inside the handler comes back wrapped in InvocationTargetException,
        // which is a ReflectiveOperationException and fails the test.
        method.invoke(self, args);
    }

    private static ItemEnchantments levels(Holder<Enchantment> a, int levelA, Holder<Enchantment> b, int levelB) {
        // Starts from the empty set and adds the two entries, then freezes the result so it can be
        // compared with equals.
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mutable.set(a, levelA);
        mutable.set(b, levelB);
        return mutable.toImmutable();
    }

    /** The anvil as the applied mixins join it: the merge hook on a menu with the accessor's fields. */
    private static final class Anvil extends AnvilMenuMixin implements ItemCombinerMenuAccessor {
        /**
         * Slot 0 holds the item being changed and slot 1 the addition, as the test fills them.
         */
        private final Container inputs = new SimpleContainer(2);
        /**
         * The handler writes its output to slot 0 here, which the test reads back.
         */
        private final ResultContainer result = new ResultContainer();
        private final Player player;

        Anvil(Player player) {
            this.player = player;
        }

        /**
         * The accessor methods hand the handler the test's own containers and player, so whatever
         * it reads and writes stays visible to the assertions.
         */
        @Override
        public Container telbedex$inputSlots() {
            return inputs;
        }

        @Override
        public ResultContainer telbedex$resultSlots() {
            return result;
        }

        @Override
        public Player telbedex$player() {
            return player;
        }
    }

    @Test
    void theAnvilMergesAnEnchantedBookIntoTheModsBook() throws ReflectiveOperationException {
        Holder<Enchantment> sharpness = enchantment("sharpness");
        Holder<Enchantment> unbreaking = enchantment("unbreaking");
        ItemStack book = new ItemStack(ModItems.BOOK);
        EnchantmentHelper.setEnchantments(book, levels(sharpness, 3, unbreaking, 1));
        ItemStack enchanted = new ItemStack(Items.CHEST);
        // The addition is a plain chest carrying stored enchantments, so it is judged by that
        // component rather than by being a vanilla enchanted book.
        enchanted.set(DataComponents.STORED_ENCHANTMENTS, levels(sharpness, 2, unbreaking, 3));

        ItemEnchantments addition = enchanted.get(DataComponents.STORED_ENCHANTMENTS);
        assertTrue(BookItem.isBook(book) && BookItem.canMerge(addition));
        assertFalse(BookItem.isBook(enchanted));
        // For each enchantment the higher level wins: sharpness keeps 3 over the addition's 2, and
        // unbreaking rises from 1 to 3.
        BookItem.Merge merge = BookItem.merge(book.getEnchantments(), addition);
        assertEquals(levels(sharpness, 3, unbreaking, 3), merge.enchantments());
        assertEquals(3, merge.cost());
        // A book that already holds it all is left to the vanilla anvil.
        assertEquals(merge.enchantments(), BookItem.merge(merge.enchantments(), addition).enchantments());

        // The merge hook keeps the name the player types.
        Anvil anvil = new Anvil(world.player);
        // The book goes first and the enchanted chest second; the handler reads both through the
        // accessor's input container.
        anvil.inputs.setItem(0, book);
        anvil.inputs.setItem(1, enchanted);
        // The handler uses the shadowed cost slot and the typed item name, so both are set before
        // it runs.
        shadow(AnvilMenuMixin.class, anvil, "cost", DataSlot.standalone());
        shadow(AnvilMenuMixin.class, anvil, "itemName", "Tome");
        // The callback carries the target's name, createResult, and is cancellable, as the
        // injection point would build it.
        inject(AnvilMenuMixin.class, anvil, "telbedex$mergeBookEnchantments", new CallbackInfo("createResult", true));
        // The result holds the merged set, sharpness 3 and unbreaking 3, and keeps the typed name
        // rather than the book's own.
        assertEquals(merge.enchantments(), anvil.result.getItem(0).getEnchantments());
        assertEquals("Tome", anvil.result.getItem(0).getHoverName().getString());
    }

    @Test
    void aFullyFrozenMobIsFrozenOnBothSidesAndAThawedOneIsNot() {
        LivingEntity mob = ModEntities.TELBEDEX_TRADER_LLAMA.create(world.level, EntitySpawnReason.TRIGGERED);
        world.level.addFreshEntity(mob);
        // 140 frozen ticks count as fully frozen here, as the first pair of assertions shows.
        mob.setTicksFrozen(140);
        assertTrue(Debuffs.isFrozen(mob));
        // The client record is keyed by the entity id and is already set with no tick in between,
        // so the change reaches the client within the same call.
        assertTrue(ClientDebuffs.has(Debuffs.FROZEN_ID, mob.getId()));
        // Going back to 0 frozen ticks clears the frozen state on both the server and the client.
        mob.setTicksFrozen(0);
        assertFalse(Debuffs.isFrozen(mob));
        assertFalse(ClientDebuffs.has(Debuffs.FROZEN_ID, mob.getId()));
    }

    @Test
    void anAdvancementPaysOnceWhenItsLastCriterionIsAwardedAndAHiddenOneNever() throws ReflectiveOperationException {
        PlayerAdvancements host = world.player.getAdvancements();
        // The subclass answers getOrStartProgress from the real PlayerAdvancements, so the handler
        // sees the same progress the host has just updated.
        PlayerAdvancementsMixin mixin = new PlayerAdvancementsMixin() {
            @Override
            public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
                return host.getOrStartProgress(advancement);
            }
        };
        // The handler pays the shadowed player, so it is set before any award.
        shadow(PlayerAdvancementsMixin.class, mixin, "player", world.player);
        // The two advancements differ only in the second display flag, which marks the second one
        // as hidden, and in the number of criteria.
        AdvancementHolder shown = new AdvancementHolder(Identifier.fromNamespaceAndPath("telbedex_fantasy", "shown"),
                new Advancement(Optional.of(new DisplayInfo(true, false)), List.of("a", "b", "c")));
        AdvancementHolder hidden = new AdvancementHolder(Identifier.fromNamespaceAndPath("telbedex_fantasy", "hidden"),
                new Advancement(Optional.of(new DisplayInfo(true, true)), List.of("a")));
        // A LinkedHashMap keeps the shown advancement's four awards ahead of the hidden one's, so
        // the calls run in a fixed order.
        Map<AdvancementHolder, List<String>> awards = new LinkedHashMap<>();
        // The repeat award of a granted criterion is refused by the host.
        awards.put(shown, List.of("a", "b", "c", "c"));
        awards.put(hidden, List.of("a"));
        for (Map.Entry<AdvancementHolder, List<String>> award : awards.entrySet()) {
            for (String criterion : award.getValue()) {
                // The host decides the award first, and its boolean becomes the return value in
                // the non-cancellable callback, which is what the handler sees when award returns.
                boolean granted = host.award(award.getKey(), criterion);
                inject(PlayerAdvancementsMixin.class, mixin, "telbedex_cloverForAdvancement",
                        award.getKey(), criterion, new CallbackInfoReturnable<>("award", false, granted));
            }
        }
        // The hidden advancement does complete, yet it pays nothing: the shown one pays once when
        // c completes it, the repeated c returns false, and the hidden one's a is skipped, for a
        // total of 1.
        assertTrue(host.getOrStartProgress(hidden).isDone());
        assertEquals(1, WishPool.clovers(world.player));
        assertEquals(1, Talents.earned(world.player));
    }

    /** A crafting recipe as the host holds it, with the category hook the mixin puts on every one. */
    private record Recipe(List<RecipeDisplay> display) implements CraftingRecipe, CraftingRecipeCategoryMixin {
        @Override
        public RecipeBookCategory recipeBookCategory() {
            // With null as the recipe's own category, a null return value after the handler runs
            // means the handler left the category alone.
            return null;
        }
    }

    @Test
    void recipesMakingAModItemGoOnTheItemsTabAfterTheFirstTab() throws ReflectiveOperationException {
        // The mod item sits inside a composite slot display next to a chest, so the handler has to
        // look into the composite to find it.
        RecipeDisplay dice = () -> new SlotDisplay.Composite(List.of(
                new SlotDisplay.ItemSlotDisplay(BuiltInRegistries.ITEM.wrapAsHolder(Items.CHEST)),
                new SlotDisplay.ItemStackSlotDisplay(
                        new SlotDisplay.Template(BuiltInRegistries.ITEM.wrapAsHolder(ModItems.DICE), 1))));
        RecipeDisplay chest = () -> new SlotDisplay.ItemSlotDisplay(BuiltInRegistries.ITEM.wrapAsHolder(Items.CHEST));
        // The callback starts with no return value, so getReturnValue stays null unless the
        // handler sets one.
        CallbackInfoReturnable<RecipeBookCategory> ours = new CallbackInfoReturnable<>("recipeBookCategory", true);
        // The chest display comes first in this recipe, so ITEMS is reached only if the handler
        // looks beyond the first display.
        inject(CraftingRecipeCategoryMixin.class, new Recipe(List.of(chest, dice)), "telbedex$useTelbedexCategory",
                ours);
        assertSame(ModRecipeBookCategories.ITEMS, ours.getReturnValue());
        CallbackInfoReturnable<RecipeBookCategory> vanilla = new CallbackInfoReturnable<>("recipeBookCategory", true);
        inject(CraftingRecipeCategoryMixin.class, new Recipe(List.of(chest)), "telbedex$useTelbedexCategory", vanilla);
        // A recipe whose displays show only vanilla items keeps its own category.
        assertNull(vanilla.getReturnValue());

        // The two tabs get fresh categories so that each compares equal only to itself.
        RecipeBookComponent.TabInfo search = new RecipeBookComponent.TabInfo(Items.CHEST, new RecipeBookCategory());
        RecipeBookComponent.TabInfo building = new RecipeBookComponent.TabInfo(Items.CHEST, new RecipeBookCategory());
        // TABS is static, so shadow and inject get null as self; the handler replaces the list,
        // and the test reads it back through reflection.
        shadow(CraftingRecipeBookTabsMixin.class, null, "TABS", List.of(search, building));
        inject(CraftingRecipeBookTabsMixin.class, null, "telbedex$addRecipeBookTab",
                new CallbackInfo("<clinit>", false));
        Field tabs = CraftingRecipeBookTabsMixin.class.getDeclaredField("TABS");
        tabs.setAccessible(true);
        // The mod's tab, with the default sword and shield as its icon and ITEMS as its category,
        // lands at index 1, after the first tab and before the rest.
        assertEquals(List.of(search, new RecipeBookComponent.TabInfo(ModItems.DEFAULT_SWORD_AND_SHIELD,
                ModRecipeBookCategories.ITEMS), building), tabs.get(null));
    }

    @Test
    @SuppressWarnings("unchecked")
    void theParticleProvidersAreRegisteredAndEachMakesItsParticle() throws ReflectiveOperationException {
        // The empty subclass only gives the maps an instance to live on.
        ParticleResourcesMixin mixin = new ParticleResourcesMixin() { };
        // Both maps start empty, so every entry after the call comes from the handler.
        Map<Identifier, ParticleResources.MutableSpriteSet> spriteSets = new HashMap<>();
        Int2ObjectMap<ParticleProvider<?>> providers = new Int2ObjectOpenHashMap<>();
        shadow(ParticleResourcesMixin.class, mixin, "spriteSets", spriteSets);
        shadow(ParticleResourcesMixin.class, mixin, "providers", providers);
        inject(ParticleResourcesMixin.class, mixin, "telbedex$registerParticles",
                new CallbackInfo("registerProviders", false));
        // Each options value is paired with the particle class its provider should build; the
        // flame options share FrostQiParticle and the ice slash options share SunSlashParticle,
        // and Map.of would throw on two equal keys.
        Map<ParticleOptions, Class<?>> particles = Map.of(
                ModParticleTypes.BLUE_SPARK, BlueSparkParticle.class,
                new ModParticleTypes.SunSlashOptions(1F, 0F), SunSlashParticle.class,
                new ModParticleTypes.FrostQiOptions(1F, 0F, 0F, 0F, 1F), FrostQiParticle.class,
                new ModParticleTypes.FlameQiOptions(1F, 0F, 0F, 0F, 1F), FrostQiParticle.class,
                new ModParticleTypes.IceSlashOptions(1F, 0F), SunSlashParticle.class);
        // Expects one sprite set per particle type, so a missing or extra registration changes the
        // count.
        assertEquals(particles.size(), spriteSets.size());
        particles.forEach((options, particle) -> {
            // Sprite sets are keyed by the type's Identifier, while providers are keyed by the
            // type's numeric registry id.
            assertTrue(spriteSets.containsKey(BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType())));
            // The unchecked cast lets options be passed to a provider stored under a wildcard
            // type.
            ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(
                    BuiltInRegistries.PARTICLE_TYPE.getId(options.getType()));
            // The particle is made in the client level at height 65 with zero speed; only the
            // class of the result is checked.
            assertEquals(particle, provider.createParticle(options, TestWorld.client().level, 0, 65, 0, 0, 0, 0,
                    RandomSource.create()).getClass());
        });
    }
}
