// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");
    public static final RenderPipeline ITEM_CUTOUT_GLINT = new RenderPipeline("item_cutout_glint");
    public static final RenderPipeline ENTITY_SOLID_GLINT = new RenderPipeline("entity_solid_glint");

    private RenderPipelines() {
    }
}
