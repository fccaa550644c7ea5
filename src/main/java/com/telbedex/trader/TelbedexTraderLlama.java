/*
 * Builds a trader llama that gets the normal trader-llama spawn setup and then wears a red carpet;
 * the spawner spawns two of these and leashes them to the Telbedex trader.
 */
package com.telbedex.trader;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.equine.TraderLlama;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** A trader llama that arrives wearing a red carpet. */
public class TelbedexTraderLlama extends TraderLlama {
    public TelbedexTraderLlama(EntityType<? extends TraderLlama> type, Level level) {
        super(type, level);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        EntitySpawnReason spawnReason, SpawnGroupData spawnData) {
        // The parent runs first so its setup and returned group data are kept. The carpet goes in
        // the BODY slot afterwards, so it is the last thing set at spawn.
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnReason, spawnData);
        setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.CARPET.pick(DyeColor.RED)));
        return data;
    }
}
