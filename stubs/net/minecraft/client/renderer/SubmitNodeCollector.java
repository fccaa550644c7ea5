// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer;

/** Collects draw submissions in order; the stand-in draws nothing. */
public class SubmitNodeCollector {
    public SubmitNodeCollector order(int order) {
        return this;
    }
}
