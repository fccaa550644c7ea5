// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** How a render type draws: its pipeline and textures. The stand-in draws nothing. */
public record RenderSetup(RenderPipeline pipeline, Map<String, Identifier> textures) {
    public static Builder builder(RenderPipeline pipeline) {
        return new Builder(pipeline);
    }

    public enum OutlineProperty {
        AFFECTS_OUTLINE
    }

    public static final class Builder {
        private final RenderPipeline pipeline;
        private final Map<String, Identifier> textures = new LinkedHashMap<>();

        private Builder(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        public Builder withTexture(String sampler, Identifier texture) {
            textures.put(sampler, texture);
            return this;
        }

        /**
         * These setters record nothing in the stub, so the built setup keeps only its pipeline and
         * textures; Minecraft's builder stores each setting.
         */
        public Builder setTextureTransform(TextureTransform transform) {
            return this;
        }

        public Builder useLightmap() {
            return this;
        }

        public Builder useOverlay() {
            return this;
        }

        public Builder affectsCrumbling() {
            return this;
        }

        public Builder setOutline(OutlineProperty outline) {
            return this;
        }

        public RenderSetup createRenderSetup() {
            return new RenderSetup(pipeline, Map.copyOf(textures));
        }
    }
}
