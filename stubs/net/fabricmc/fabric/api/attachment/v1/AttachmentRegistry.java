// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private static final Map<Identifier, AttachmentType<?>> TYPES = new HashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> Builder<A> builder() {
        return new Builder<>();
    }

    public static final class Builder<A> {
        private boolean copyOnDeath;

        /**
         * Ignores the codec, so nothing is saved; Fabric's builder keeps it to persist the
         * attachment.
         */
        public Builder<A> persistent(Codec<A> codec) {
            return this;
        }

        public Builder<A> copyOnDeath() {
            copyOnDeath = true;
            return this;
        }

        public AttachmentType<A> buildAndRegister(Identifier id) {
            if (TYPES.containsKey(id)) throw new IllegalStateException("Duplicate attachment " + id);
            AttachmentType<A> type = new AttachmentType<>(id, copyOnDeath);
            TYPES.put(id, type);
            return type;
        }
    }
}
