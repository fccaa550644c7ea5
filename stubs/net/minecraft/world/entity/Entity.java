// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Position, look, tags, tracked data and Fabric attachments of one entity in a level. */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.getAndIncrement();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private boolean removed;
    private int ticksFrozen;
    private final Set<String> tags = new HashSet<>();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private final RandomSource random = RandomSource.create();
    final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** The height at the given share of the body, from the feet. */
    public double getY(double scale) {
        return y + getBbHeight() * scale;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    /** The stand-in's entities do not turn: each looks south, along +Z. */
    public Vec3 getLookAngle() {
        return new Vec3(0, 0, 1);
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public double distanceToSqr(Vec3 point) {
        return position().distanceToSqr(point);
    }

    /** Moves by the given offset; the stand-in has no collision. */
    public void move(MoverType type, Vec3 movement) {
        setPos(x + movement.x, y + movement.y, z + movement.z);
    }

    /** The stand-in has no physics, so motion goes nowhere. */
    public void setDeltaMovement(double x, double y, double z) {
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Only marks the entity removed in this stub; Minecraft's discard removes it with a reason and
     * takes it out of its level.
     */
    public void discard() {
        removed = true;
    }

    /**
     * The flag is dropped in this stub; Minecraft's Entity keeps it in its synced data, where
     * isNoGravity reads it back.
     */
    public void setNoGravity(boolean noGravity) {
    }

    /** Sounds play nowhere in the stand-in. */
    public void setSilent(boolean silent) {
    }

    /**
     * Any number of tags is accepted here, unlike Minecraft, which refuses a new tag once an
     * entity holds 1024.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Set<String> entityTags() {
        return tags;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setTicksFrozen(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    /** Fully frozen after 140 ticks in powder snow. */
    public boolean isFullyFrozen() {
        return ticksFrozen >= 140;
    }

    public boolean isSpectator() {
        return false;
    }

    /**
     * No custom name is consulted in this stub; Minecraft returns a set custom name before the
     * type's name.
     */
    public Component getName() {
        return Component.translatable("entity." + net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(type)
                .toString().replace(':', '.'));
    }

    /**
     * Just the name here; Minecraft formats it for the entity's team and adds a hover event and
     * the UUID as insertion.
     */
    public Component getDisplayName() {
        return getName();
    }

    /** One game tick of this entity. */
    public void tick() {
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    /** Hands the copy-on-death attachments to the entity that replaces this one. */
    public void copyAttachmentsOnDeath(Entity target) {
        attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) target.attachments.put(type, value);
        });
    }
}
