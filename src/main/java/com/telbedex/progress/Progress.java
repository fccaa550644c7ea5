/*
 * Tracks per-player combat, collection and exploration counters and awards the mod's advancements
 * when thresholds are met. Kill events update kill counters at once, while a tick handler on every
 * tenth server tick records the player's dimension, biome and qualifying artifacts and slates from
 * the inventory and artifact backpack. Counters live in a persistent player attachment, created on
 * first access and kept across death. After each update checkAll compares counters with targets
 * and grants advancements, some only after a prerequisite advancement is done.
 */
package com.telbedex.progress;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.telbedex.artifact.ArtifactRarity;
import com.telbedex.artifact.TelbedexArtifact;
import com.telbedex.backpack.ArtifactBackpack;
import com.telbedex.registry.ModItems;
import com.telbedex.slate.SlateItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Progress {
    /**
     * Advancement paths; holder() joins each with the telbedex_fantasy namespace to look it up.
     */
    private static final String SLAUGHTER_1 = "progress/combat/slaughter_1";
    private static final String DAGGER_1 = "progress/combat/dagger_1";
    private static final String BLADE_1 = "progress/combat/blade_1";
    private static final String SNIPE_1 = "progress/combat/snipe_1";
    private static final String CROSSBOW_1 = "progress/combat/crossbow_1";
    private static final String ARTIFACT_1 = "progress/collect/artifact_1";
    private static final String SLATE_1 = "progress/collect/slate_1";
    private static final String TOURIST_1 = "progress/explore/tourist_1";
    private static final String TRAVEL_1 = "progress/explore/travel_1";

    private static final int KILL_TARGET = 10;
    private static final int DAGGER_ZOMBIE_TARGET = 5;
    private static final int BLADE_ZOMBIE_TARGET = 5;
    private static final int SNIPE_TARGET = 5;
    private static final int CROSSBOW_SKELETON_TARGET = 3;
    private static final int COLLECT_TARGET = 5;
    /**
     * Compared with squared distance, so 100 means 10 blocks; with >=, a kill at exactly 10 blocks
     * counts.
     */
    private static final double SNIPE_DISTANCE_SQR = 100D;
    /**
     * A scan runs when the tick counter is divisible by this value.
     */
    private static final int SCAN_INTERVAL = 10;
    /**
     * Matched against the dimension id strings that tickPlayer records.
     */
    private static final String NETHER = "minecraft:the_nether";
    private static final String END = "minecraft:the_end";

    /**
     * Mutable progress record held as the player attachment; its lists act as sets because every
     * add is preceded by a contains check.
     */
    public static final class Saved {
        public int kills;
        public int daggerZombieKills;
        public int bladeZombieKills;
        public int snipeKills;
        public int crossbowSkeletonKills;
        public final List<String> artifacts = new ArrayList<>();
        public final List<String> slates = new ArrayList<>();
        public final List<String> dimensions = new ArrayList<>();
        public final List<String> biomes = new ArrayList<>();

        public Saved() {}

        /**
         * Used by the codec; copies the decoded lists into the mutable final lists, because the
         * codec's default List.of() is immutable and later adds would fail on it.
         */
        private Saved(
                int kills,
                int daggerZombieKills,
                int bladeZombieKills,
                int snipeKills,
                int crossbowSkeletonKills,
                List<String> artifacts,
                List<String> slates,
                List<String> dimensions,
                List<String> biomes
        ) {
            this.kills = kills;
            this.daggerZombieKills = daggerZombieKills;
            this.bladeZombieKills = bladeZombieKills;
            this.snipeKills = snipeKills;
            this.crossbowSkeletonKills = crossbowSkeletonKills;
            this.artifacts.addAll(artifacts);
            this.slates.addAll(slates);
            this.dimensions.addAll(dimensions);
            this.biomes.addAll(biomes);
        }

        /**
         * Each field is optional with a zero or empty default, so saved data that lacks a field
         * still decodes, with that field at its starting value.
         */
        static final Codec<Saved> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.optionalFieldOf("kills", 0).forGetter(saved -> saved.kills),
                Codec.INT.optionalFieldOf("dagger_zombie_kills", 0).forGetter(saved -> saved.daggerZombieKills),
                Codec.INT.optionalFieldOf("blade_zombie_kills", 0).forGetter(saved -> saved.bladeZombieKills),
                Codec.INT.optionalFieldOf("snipe_kills", 0).forGetter(saved -> saved.snipeKills),
                Codec.INT.optionalFieldOf("crossbow_skeleton_kills", 0).forGetter(saved -> saved.crossbowSkeletonKills),
                Codec.STRING.listOf().optionalFieldOf("artifacts", List.of()).forGetter(saved -> saved.artifacts),
                Codec.STRING.listOf().optionalFieldOf("slates", List.of()).forGetter(saved -> saved.slates),
                Codec.STRING.listOf().optionalFieldOf("dimensions", List.of()).forGetter(saved -> saved.dimensions),
                Codec.STRING.listOf().optionalFieldOf("biomes", List.of()).forGetter(saved -> saved.biomes)
        ).apply(instance, Saved::new));
    }

    /**
     * Persisted through the codec and copied to the respawned player, so progress survives both
     * restarts and dying.
     */
    private static final AttachmentType<Saved> SAVED = AttachmentRegistry.<Saved>builder()
            .persistent(Saved.CODEC)
            .copyOnDeath()
            .buildAndRegister(Identifier.fromNamespaceAndPath("telbedex_fantasy", "progress"));

    /**
     * One counter shared by all players, advanced once per server tick.
     */
    private static int tickCounter;

    private Progress() {}

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register(Progress::onDeath);
        ServerTickEvents.END_SERVER_TICK.register(Progress::tick);
    }

    /**
     * Attaches an empty record on first access, so callers never get null; changes to the returned
     * object alter the attached instance in place.
     */
    private static Saved get(ServerPlayer player) {
        Saved saved = player.getAttached(SAVED);
        if (saved == null) {
            saved = new Saved();
            player.setAttached(SAVED, saved);
        }
        return saved;
    }

    private static void save(ServerPlayer player, Saved saved) {
        player.setAttached(SAVED, saved);
    }

    private static void onDeath(LivingEntity victim, DamageSource source) {
        // Only deaths whose credited entity is a server player count, and a player's own death is
        // excluded.
        if (!(source.getEntity() instanceof ServerPlayer player) || victim == player) return;

        Saved saved = get(player);
        saved.kills++;

        double distanceSqr = player.distanceToSqr(victim);
        // Any kill from at least 10 blocks counts as a snipe, whatever the weapon.
        if (distanceSqr >= SNIPE_DISTANCE_SQR) saved.snipeKills++;

        ItemStack weapon = source.getWeaponItem();
        // Falls back to the main-hand item when the damage source reports no weapon or an empty
        // one.
        if (weapon == null || weapon.isEmpty()) weapon = player.getMainHandItem();

        // Membership in the zombie and skeleton entity tags decides which weapon tallies a kill
        // can feed.
        boolean zombie = victim.getType().builtInRegistryHolder().is(EntityTypeTags.ZOMBIES);
        boolean skeleton = victim.getType().builtInRegistryHolder().is(EntityTypeTags.SKELETONS);

        if (zombie && weapon.is(ModItems.DAGGER)) saved.daggerZombieKills++;
        if (zombie && weapon.is(ModItems.BLADE)) saved.bladeZombieKills++;
        // All three conditions must hold: a skeleton shot with the colossal crossbow from 12
        // blocks (144 squared) counts, but one from 9 blocks (81) does not.
        if (skeleton && distanceSqr >= SNIPE_DISTANCE_SQR && weapon.is(ModItems.COLOSSAL_CROSSBOW)) saved.crossbowSkeletonKills++;

        save(player, saved);
        // Checked right after the kill, so a threshold crossed by this kill is granted on the same
        // event.
        checkAll(player, saved);
    }

    private static void tick(MinecraftServer server) {
        // Pre-increment makes the first scan fall on the tenth call, then every ten calls after.
        if (++tickCounter % SCAN_INTERVAL != 0) return;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) tickPlayer(player);
    }

    private static void tickPlayer(ServerPlayer player) {
        Saved saved = get(player);
        boolean changed = false;

        String dimension = player.level().dimension().identifier().toString();
        if (!saved.dimensions.contains(dimension)) {
            saved.dimensions.add(dimension);
            changed = true;
        }

        // Records the biome at the player's block position by its registered name, once per
        // distinct name.
        String biome = player.level().getBiome(player.blockPosition()).getRegisteredName();
        if (!saved.biomes.contains(biome)) {
            saved.biomes.add(biome);
            changed = true;
        }

        changed |= scanInventory(player, saved);

        // Saves only when something new was recorded, but checkAll runs on every scan so a gated
        // advancement is granted once its prerequisite becomes done, even with no new data.
        if (changed) save(player, saved);
        checkAll(player, saved);
    }

    /**
     * Uses |= so every slot of both the inventory and the backpack is scanned even after an
     * earlier slot already added something.
     */
    private static boolean scanInventory(ServerPlayer player, Saved saved) {
        boolean changed = false;

        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            changed |= scanStack(player.getInventory().getItem(i), saved);
        }

        ArtifactBackpack backpack = ArtifactBackpack.of(player);
        for (int i = 0; i < backpack.getContainerSize(); i++) {
            changed |= scanStack(backpack.getItem(i), saved);
        }

        return changed;
    }

    private static boolean scanStack(ItemStack stack, Saved saved) {
        if (stack.isEmpty()) return false;

        Item item = stack.getItem();
        // Only rarities declared at or before ADVANCED in the enum qualify; later ones are never
        // recorded.
        if (item instanceof TelbedexArtifact artifact && artifact.rarity().ordinal() <= ArtifactRarity.ADVANCED.ordinal()) {
            return addId(saved.artifacts, item);
        }

        if (item instanceof SlateItem slate && slate.rarity().ordinal() <= ArtifactRarity.ADVANCED.ordinal()) {
            return addId(saved.slates, item);
        }

        return false;
    }

    /**
     * Stores the registry id string and reports whether it was new, so many stacks of one item
     * count once toward the collection target.
     */
    private static boolean addId(List<String> ids, Item item) {
        String id = BuiltInRegistries.ITEM.getKey(item).toString();
        if (ids.contains(id)) return false;
        ids.add(id);
        return true;
    }

    /**
     * Each grant returns early when the advancement is already done, so calling this on every kill
     * and scan awards nothing twice.
     */
    private static void checkAll(ServerPlayer player, Saved saved) {
        if (saved.kills >= KILL_TARGET) grant(player, SLAUGHTER_1);

        if (saved.snipeKills >= SNIPE_TARGET) grant(player, SNIPE_1);

        // Dagger and blade counts keep growing before slaughter is done; for example 6 dagger
        // zombie kills made before the tenth kill earn the dagger advancement once slaughter is
        // done.
        if (isDone(player, SLAUGHTER_1)) {
            if (saved.daggerZombieKills >= DAGGER_ZOMBIE_TARGET) grant(player, DAGGER_1);
            if (saved.bladeZombieKills >= BLADE_ZOMBIE_TARGET) grant(player, BLADE_1);
        }

        // Crossbow needs the snipe advancement done, not just the snipe count.
        if (saved.crossbowSkeletonKills >= CROSSBOW_SKELETON_TARGET && isDone(player, SNIPE_1)) {
            grant(player, CROSSBOW_1);
        }

        if (saved.artifacts.size() >= COLLECT_TARGET) grant(player, ARTIFACT_1);
        if (saved.slates.size() >= COLLECT_TARGET) grant(player, SLATE_1);

        // Needs both the nether and the end visited; the overworld is not required.
        if (saved.dimensions.contains(NETHER) && saved.dimensions.contains(END)) grant(player, TOURIST_1);
        // Any two distinct biomes suffice, such as the starting biome plus one more.
        if (saved.biomes.size() >= 2) grant(player, TRAVEL_1);
    }

    /**
     * Returns null when the player's level has no server or no advancement is loaded under that
     * id; callers then do nothing.
     */
    private static AdvancementHolder holder(ServerPlayer player, String path) {
        MinecraftServer server = player.level().getServer();
        return server == null ? null : server.getAdvancements().get(Identifier.fromNamespaceAndPath("telbedex_fantasy", path));
    }

    private static boolean isDone(ServerPlayer player, String path) {
        AdvancementHolder holder = holder(player, path);
        return holder != null && player.getAdvancements().getOrStartProgress(holder).isDone();
    }

    /**
     * Awards the criterion named impossible, skipping missing or already completed advancements.
     */
    private static void grant(ServerPlayer player, String path) {
        AdvancementHolder holder = holder(player, path);
        if (holder == null || player.getAdvancements().getOrStartProgress(holder).isDone()) return;
        player.getAdvancements().award(holder, "impossible");
    }
}
