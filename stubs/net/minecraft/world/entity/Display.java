// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A display entity: it shows something at its place, with the transform held in its data. */
public abstract class Display extends Entity {
    public static final EntityDataAccessor<Integer> DATA_TRANSFORMATION_INTERPOLATION_DURATION_ID = new EntityDataAccessor<>(9);
    public static final EntityDataAccessor<Integer> DATA_POS_ROT_INTERPOLATION_DURATION_ID = new EntityDataAccessor<>(10);
    public static final EntityDataAccessor<Vector3f> DATA_SCALE_ID = new EntityDataAccessor<>(12);
    public static final EntityDataAccessor<Quaternionf> DATA_LEFT_ROTATION_ID = new EntityDataAccessor<>(13);
    public static final EntityDataAccessor<Integer> DATA_BRIGHTNESS_OVERRIDE_ID = new EntityDataAccessor<>(16);

    protected Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    public static class ItemDisplay extends Display {
        public static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK_ID = new EntityDataAccessor<>(23);
        public static final EntityDataAccessor<Byte> DATA_ITEM_DISPLAY_ID = new EntityDataAccessor<>(24);

        public ItemDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }
    }
}
