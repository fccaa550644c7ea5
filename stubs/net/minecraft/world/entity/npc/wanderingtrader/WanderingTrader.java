// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.world.entity.npc.wanderingtrader;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/** A merchant that wanders: its offers are made the first time they are asked for. */
public class WanderingTrader extends Mob {
    private MerchantOffers offers;

    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            if (level() instanceof ServerLevel serverLevel) {
                updateTrades(serverLevel);
            }
        }
        return offers;
    }

    protected void updateTrades(ServerLevel level) {
    }

    /** Who trades with it, where it wanders and when it leaves steer the host's AI; the stand-in has none. */
    public void setTradingPlayer(Player player) {
    }

    public void setDespawnDelay(int despawnDelay) {
    }

    public void setWanderTarget(BlockPos wanderTarget) {
    }
}
