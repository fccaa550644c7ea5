// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.resources.Identifier;

/** A key for data held per holder; copyOnDeath ones pass to the respawned player. */
public final class AttachmentType<A> {
    private final Identifier identifier;
    private final boolean copyOnDeath;

    AttachmentType(Identifier identifier, boolean copyOnDeath) {
        this.identifier = identifier;
        this.copyOnDeath = copyOnDeath;
    }

    public Identifier identifier() {
        return identifier;
    }

    public boolean copyOnDeath() {
        return copyOnDeath;
    }
}
