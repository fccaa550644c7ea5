// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's view of a level: the server level's entities, as the host keeps them in step. */
public class ClientLevel extends Level {
    private final ServerLevel source;

    public ClientLevel(ServerLevel source) {
        super(source.dimension(), true);
        this.source = source;
    }

    @Override
    public long getGameTime() {
        return source.getGameTime();
    }

    @Override
    public Entity getEntity(int id) {
        return source.getEntity(id);
    }

    @Override
    public List<Entity> getAllEntities() {
        return source.getAllEntities();
    }
}
