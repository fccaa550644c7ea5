// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation TRADER_LLAMA =
            new ModelLayerLocation(Identifier.withDefaultNamespace("trader_llama"), "main");
    public static final ModelLayerLocation TRADER_LLAMA_BABY =
            new ModelLayerLocation(Identifier.withDefaultNamespace("trader_llama_baby"), "main");

    private ModelLayers() {
    }
}
