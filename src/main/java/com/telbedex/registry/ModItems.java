/*
 * Registers every mod item through static field initialisers, so registration happens when the
 * class loads, and initialize triggers that. register builds an id in the telbedex_fantasy
 * namespace and sets it on fresh properties. It then lets the factory build the item and registers
 * it under the same key. pattern wraps register for pattern slates, choosing a rarity from the
 * pattern's cell count and a flavour key from the name. Fields initialise in source order, so
 * items register in that order. The block items read ModBlocks, which loads that class if it has
 * not loaded yet.
 */
package com.telbedex.registry;

import com.telbedex.artifact.ArtifactRarity;
import com.telbedex.artifact.BlizzardHammerItem;
import com.telbedex.artifact.BookItem;
import com.telbedex.artifact.EternalEclipseItem;
import com.telbedex.artifact.ExorcismScabbardItem;
import com.telbedex.artifact.FrozenHeartItem;
import com.telbedex.artifact.IceBowItem;
import com.telbedex.artifact.IceWingsItem;
import com.telbedex.artifact.MagicConchItem;
import com.telbedex.artifact.ProshiumRingItem;
import com.telbedex.artifact.SealedTegasItem;
import com.telbedex.artifact.SixLeafCloverItem;
import com.telbedex.artifact.VolspaItem;
import com.telbedex.artifact.WisdomAmuletItem;
import com.telbedex.potion.TelbedexPotionItem;
import com.telbedex.slate.FusedSlateItem;
import com.telbedex.slate.HeavenSlateItem;
import com.telbedex.slate.PatternSlateItem;
import com.telbedex.slate.SlateBaseItem;
import com.telbedex.slate.Slates;
import com.telbedex.weapon.TelbedexKatanaItem;
import com.telbedex.weapon.TelbedexWeapon;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;

/**
 * Only static fields and helpers; the private constructor keeps it from being instantiated.
 */
public final class ModItems {

    // Artifacts.
    public static final Item EXORCISM_SCABBARD = register("exorcism_scabbard", ExorcismScabbardItem::new);
    /**
     * Each artifact class takes Item.Properties in its constructor, so a method reference is the
     * whole factory. Each field holds the very instance placed in the registry.
     */
    public static final Item BLIZZARD_HAMMER = register("blizzard_hammer", BlizzardHammerItem::new);
    public static final Item VOLSPA = register("volspa", VolspaItem::new);
    public static final Item ICE_BOW = register("ice_bow", IceBowItem::new);
    public static final Item FROZEN_HEART = register("frozen_heart", FrozenHeartItem::new);
    public static final Item ICE_WINGS = register("ice_wings", IceWingsItem::new);
    public static final Item MAGIC_CONCH = register("magic_conch", MagicConchItem::new);
    public static final Item PROSHIUM_RING = register("proshium_ring", ProshiumRingItem::new);
    public static final Item SEALED_TEGAS = register("sealed_tegas", SealedTegasItem::new);
    public static final Item SIX_LEAF_CLOVER = register("six_leaf_clover", SixLeafCloverItem::new);
    public static final Item WISDOM_AMULET = register("wisdom_amulet", WisdomAmuletItem::new);
    /**
     * Registered last among the artifacts, just before the slates, given source order.
     */
    public static final Item ETERNAL_ECLIPSE = register("eternal_eclipse", EternalEclipseItem::new);

    // Slates. Loading FusedSlateItem also registers its pattern components.
    public static final Item SLATE_BASE = register("slate_base", SlateBaseItem::new);
    /**
     * Pattern components registered by FusedSlateItem are in place once this line has run, before
     * the pattern slates below are built.
     */
    public static final Item SLATE_OF_FUSION = register("slate_of_fusion", FusedSlateItem::new);
    public static final Item SLATE_OF_HEAVEN = register("slate_of_heaven", HeavenSlateItem::new);

    /**
     * One slate per pattern of {@link Slates} but FOUNDATION, which is the slate base's. Each takes
     * its rarity from the size of its pattern (see {@link #pattern}).
     */
    public static final List<Item> PATTERN_SLATES = List.of(
            pattern("future", Slates.FUTURE),
            pattern("oath", Slates.OATH),
            pattern("belief", Slates.BELIEF),
            pattern("entrance", Slates.ENTRANCE),
            pattern("competition", Slates.COMPETITION),
            pattern("rally", Slates.RALLY),
            pattern("wave", Slates.WAVE),
            pattern("double_star", Slates.DOUBLE_STAR),
            pattern("handshake", Slates.HANDSHAKE),
            pattern("severance", Slates.SEVERANCE),
            pattern("wedge", Slates.WEDGE),
            pattern("defense", Slates.DEFENSE),
            pattern("drought", Slates.DROUGHT),
            pattern("exploitation", Slates.EXPLOITATION),
            pattern("unity", Slates.UNITY),
            pattern("peace", Slates.PEACE),
            pattern("daydream", Slates.DAYDREAM),
            pattern("rebellion", Slates.REBELLION),
            pattern("junction", Slates.JUNCTION),
            pattern("gratitude", Slates.GRATITUDE),
            pattern("arrival", Slates.ARRIVAL),
            pattern("approximation", Slates.APPROXIMATION),
            pattern("mischief", Slates.MISCHIEF),
            pattern("nourishment", Slates.NOURISHMENT),
            pattern("wisdom", Slates.WISDOM),
            pattern("chivalry", Slates.CHIVALRY),
            pattern("fate", Slates.FATE),
            pattern("gaze", Slates.GAZE),
            pattern("goodwill", Slates.GOODWILL),
            pattern("hope", Slates.HOPE),
            pattern("cheer", Slates.CHEER),
            pattern("exit", Slates.EXIT),
            pattern("progress", Slates.PROGRESS),
            pattern("three_heads", Slates.THREE_HEADS),
            pattern("preparation", Slates.PREPARATION),
            pattern("distribution", Slates.DISTRIBUTION),
            pattern("stack", Slates.STACK),
            pattern("honor", Slates.HONOR),
            pattern("past", Slates.PAST),
            pattern("advance", Slates.ADVANCE),
            pattern("offering", Slates.OFFERING),
            pattern("desire", Slates.DESIRE),
            pattern("agitation", Slates.AGITATION),
            pattern("harvest", Slates.HARVEST),
            pattern("transfer", Slates.TRANSFER),
            pattern("justice", Slates.JUSTICE),
            pattern("gathering", Slates.GATHERING),
            pattern("banner", Slates.BANNER),
            pattern("simultaneity", Slates.SIMULTANEITY),
            pattern("burn_the_boats", Slates.BURN_THE_BOATS),
            pattern("authority", Slates.AUTHORITY),
            pattern("compression", Slates.COMPRESSION),
            pattern("miracle", Slates.MIRACLE),
            pattern("thorns", Slates.THORNS),
            pattern("radiance", Slates.RADIANCE),
            pattern("courage", Slates.COURAGE));

    // Weapons.
    public static final Item DAGGER = register("dagger", TelbedexWeapon::new);
    /**
     * The dagger and the blade share one class; here only their ids differ.
     */
    public static final Item BLADE = register("blade", TelbedexWeapon::new);
    public static final Item KATANA = register("katana", TelbedexKatanaItem::new);
    /**
     * The base game's crossbow class under a mod id.
     */
    public static final Item COLOSSAL_CROSSBOW = register("colossal_crossbow", CrossbowItem::new);
    /**
     * A plain Item, with no behaviour of its own.
     */
    public static final Item DEFAULT_SWORD_AND_SHIELD = register("default_sword_and_shield", Item::new);

    // The Frost Armament's flying bodies, shown by item displays.
    public static final Item ICE_SPEAR = register("ice_spear", Item::new);
    public static final Item ICE_ARROW = register("ice_arrow", Item::new);
    /**
     * Plain items like the spear and arrow: the Item class adds nothing when used.
     */
    public static final Item ICE_HAMMER = register("ice_hammer", Item::new);

    // The trader's goods.
    public static final Item DICE = register("dice", Item::new);
    /**
     * Plain Item instances, so the item class itself does nothing when they are used or held.
     */
    public static final Item ENCHANT_COIN = register("enchant_coin", Item::new);
    public static final Item EXTRA_BACKPACK_ROW = register("extra_backpack_row", Item::new);

    /**
     * The potion gives a plain Regeneration potion's 45 seconds at level I, and ADVANCED, the
     * lowest rarity that counts for the Survival talent.
     */
    public static final Item REGENERATION_POTION = register("regeneration_potion",
            properties -> new TelbedexPotionItem(properties, ArtifactRarity.ADVANCED, MobEffects.REGENERATION, 900, 0));

    /**
     * Built from its properties like the artifacts.
     */
    public static final Item BOOK = register("book", BookItem::new);

    // Block items, named like their blocks.
    public static final Item WISH_POOL = register("wish_pool",
            properties -> new BlockItem(ModBlocks.WISH_POOL, properties.useBlockDescriptionPrefix()));
    /**
     * useBlockDescriptionPrefix gives the item its block's description key,
     * block.telbedex_fantasy.root_retreat, the same key RootRetreatBlock.title uses. The item
     * therefore shows the block's name.
     */
    public static final Item ROOT_RETREAT = register("root_retreat",
            properties -> new BlockItem(ModBlocks.ROOT_RETREAT, properties.useBlockDescriptionPrefix()));

    /**
     * No instances; everything here is static.
     */
    private ModItems() {
    }

    /**
     * Empty on purpose: calling it loads the class, so the items are registered.
     */
    public static void initialize() {
    }

    /**
     * The more cells a pattern touches, the rarer its slate: 1-2 cells COMMON, 3-4 ADVANCED, 5-8
     * RARE, more LEGENDARY (the fused slate, which joins two patterns, is LEGENDARY too).
     */
    private static Item pattern(String name, List<PatternSlateItem.Cell> cells) {
        // Worked cases: 2 cells give COMMON. 3 cells fail the ≤2 test but pass ≤4, giving
        // ADVANCED. 9 cells fail every test and fall to LEGENDARY. An empty pattern has size 0 and
        // is COMMON.
        int size = cells.size();
        ArtifactRarity rarity = size <= 2 ? ArtifactRarity.COMMON : size <= 4 ? ArtifactRarity.ADVANCED
                : size <= 8 ? ArtifactRarity.RARE : ArtifactRarity.LEGENDARY;
        // The name is both the registry path and part of the flavour key. For example, "wave"
        // registers telbedex_fantasy:wave with flavour key artifact.telbedex_fantasy.wave.flavor.
        return register(name, properties -> new PatternSlateItem(properties, rarity,
                "artifact.telbedex_fantasy." + name + ".flavor", cells, true));
    }

    /**
     * The properties carry the same key the item is registered under, so both hold one id.
     */
    private static Item register(String name, Function<Item.Properties, Item> factory) {
        // For example, "dice" gives the key telbedex_fantasy:dice in the item registry.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("telbedex_fantasy", name));
        // Each item gets fresh properties, so settings made by one factory don't carry into the
        // next. The id is set before the factory runs, since the item is built from these
        // properties. The returned item is the one registered, so the field holds the registry's
        // instance.
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
