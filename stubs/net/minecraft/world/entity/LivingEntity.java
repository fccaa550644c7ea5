// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Health, equipment, effects and the host's damage cooldown. A hit within the cooldown is refused;
 * Fabric's damage and death events are fired as the host fires them.
 */
public abstract class LivingEntity extends Entity {
    private static final int DAMAGE_COOLDOWN = 20;

    public int invulnerableTime;
    private final double maxHealth;
    private float health;
    private boolean dead;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private InteractionHand usedHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = FabricDefaultAttributeRegistry.get(type);
        this.maxHealth = attributes == null ? 20.0 : attributes.maxHealth();
        this.health = (float) maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return (float) maxHealth;
    }

    public void setHealth(float health) {
        this.health = Math.max(0F, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (getHealth() > 0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0F;
    }

    /** Applies a hit on the server; false when it is refused. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Minecraft lets a stronger hit through during the cooldown, applying only the amount
        // above the last hit, and skips the cooldown for sources tagged to bypass it; this stub
        // refuses every such hit.
        if (dead || isDeadOrDying() || invulnerableTime > DAMAGE_COOLDOWN / 2) {
            return false;
        }
        invulnerableTime = DAMAGE_COOLDOWN;
        float before = getHealth();
        setHealth(before - amount);
        if (isDeadOrDying() && !ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            // A listener kept the entity alive; it has set the health it wants.
        } else if (isDeadOrDying()) {
            die(source);
            return true;
        }
        // Base and taken damage are passed as the same number, since this stub applies no armour,
        // resistance or blocking to the hit.
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, amount, false);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    public boolean isDead() {
        return dead;
    }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (usedHand != null && --useItemRemaining <= 0) {
            InteractionHand hand = usedHand;
            usedHand = null;
            ItemStack used = getItemInHand(hand);
            setItemInHand(hand, used.getItem().finishUsingItem(used, level(), this));
        }
    }

    /**
     * This stub takes the duration as given; Minecraft's startUsingItem takes only the hand and
     * reads the duration from the held stack.
     */
    public void startUsingItem(InteractionHand hand, int ticks) {
        usedHand = hand;
        useItemRemaining = ticks;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    /**
     * Always replaces and returns true here; Minecraft checks whether the effect can apply and
     * merges it with an existing one, returning false when nothing changed.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }
}
