package com.telbedex.client.render;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.TextureTransform;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

/**
 * The enchantment-glint render types for Telbedex weapons (the Dagger, the Blade and
 * the Katana), each sampling its own glint image instead of vanilla's.
 */
public final class WeaponGlint {

    /**
     * Full file paths, because these images are bound directly as GlintSampler rather than taken
     * from an atlas.
     */
    private static final Identifier DAGGER_GLINT = id("textures/misc/dagger_glint.png");
    private static final Identifier BLADE_GLINT = id("textures/misc/blade_glint.png");

    /** Base item textures the glint types are chosen by. */
    private static final Identifier DAGGER_TEXTURE = id("item/dagger");
    /**
     * The in-hand dagger texture shares the dagger glint.
     */
    private static final Identifier DAGGER_HAND_TEXTURE = id("item/dagger_3d");
    private static final Identifier BLADE_TEXTURE = id("item/blade");

    /**
     * Each stays null until first requested, then is built once and reused.
     */
    private static RenderType dagger;
    private static RenderType blade;
    private static RenderType katana;
    /**
     * Bound directly as Sampler0, so this is a file path rather than an atlas sprite id.
     */
    private static final Identifier KATANA_TEXTURE = id("textures/item/katana.png");

    private WeaponGlint() {
    }

    /**
     * The glint type for a Telbedex weapon's base texture, or {@code null} for any other
     * texture. Render types are created lazily on first use.
     */
    public static RenderType forTexture(Identifier texture) {
        // An exact Identifier match, namespace included; any other texture returns null.
        if (texture.equals(DAGGER_TEXTURE) || texture.equals(DAGGER_HAND_TEXTURE)) {
            if (dagger == null) dagger = create("telbedex_dagger_glint", DAGGER_GLINT);
            return dagger;
        }
        if (texture.equals(BLADE_TEXTURE)) {
            if (blade == null) blade = create("telbedex_blade_glint", BLADE_GLINT);
            return blade;
        }
        return null;
    }

    /** Entity-style glint for the Katana, using the blade glint image. */
    public static RenderType katanaGlint() {
        if (katana == null) {
            // Uses the entity pipeline and entity glint texturing, since the Katana samples its
            // own texture rather than the item atlas.
            RenderSetup setup = RenderSetup.builder(RenderPipelines.ENTITY_SOLID_GLINT)
                    .withTexture("Sampler0", KATANA_TEXTURE)
                    .withTexture("GlintSampler", BLADE_GLINT)
                    .setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING)
                    .useLightmap().useOverlay().affectsCrumbling()
                    .setOutline(RenderSetup.OutlineProperty.AFFECTS_OUTLINE)
                    .createRenderSetup();
            katana = RenderType.create("telbedex_blade_entity_glint", setup);
        }
        return katana;
    }

    private static RenderType create(String name, Identifier glintTexture) {
        // Sampler0 is the items atlas, so these types fit only textures stitched into that atlas.
        RenderSetup setup = RenderSetup.builder(RenderPipelines.ITEM_CUTOUT_GLINT)
                .withTexture("Sampler0", TextureAtlas.LOCATION_ITEMS)
                .withTexture("GlintSampler", glintTexture)
                .setTextureTransform(TextureTransform.GLINT_TEXTURING)
                .useLightmap().useOverlay().affectsCrumbling()
                .setOutline(RenderSetup.OutlineProperty.AFFECTS_OUTLINE)
                .createRenderSetup();
        return RenderType.create(name, setup);
    }

    private static Identifier id(String path) {
        // Every id built here is in the telbedex_fantasy namespace.
        return Identifier.fromNamespaceAndPath("telbedex_fantasy", path);
    }
}
