// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Text width, counted at six pixels a character; the stand-in draws no glyphs. */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
