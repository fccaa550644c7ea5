// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.network.chat;

import java.util.List;

/** Chat text: a literal or a translation key with its arguments, plus sibling parts. */
public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** The literal text, or the key for a translation. */
    String text();

    List<Component> getSiblings();

    MutableComponent copy();

    /** The host's language files are not loaded: a translation shows its key and arguments. */
    String getString();
}
