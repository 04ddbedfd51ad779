/*
 * Picks white or black icon colours by measuring the brightness of the active slot sprite and
 * inventory panel texture. A reload listener samples both textures in prepare and publishes one
 * Decision into a volatile field in apply. The four getters read that field, and if no reload has
 * stored one yet they sample the current resources on the calling thread. The well is an
 * alpha-weighted mean of the slot sprite's centre and falls back to one panel shadow pixel. The
 * face is one panel pixel and falls back to the well value; luminance below 0.5 selects white, and
 * a missing measurement selects black.
 */
package com.tordelia.client.gui;

import com.tordelia.InventoryPlusPlus;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Chooses black or white icons from the textures of the active resources instead of hard-coded
 * colours. The slot well and the panel face are sampled separately.
 */
public final class IconContrast {

    /**
     * Opaque ARGB colours: black for light surfaces, white for dark ones. The hover variants hold
     * the same values as the plain ones, so hovering does not change the icon colour.
     */
    public static final int ON_LIGHT = 0xFF000000;
    public static final int ON_LIGHT_HOVER = 0xFF000000;
    public static final int ON_DARK = 0xFFFFFFFF;
    public static final int ON_DARK_HOVER = 0xFFFFFFFF;

    /**
     * Key under which the reload listener is registered.
     */
    private static final Identifier LISTENER_ID =
            Identifier.fromNamespaceAndPath("inventory-plusplus", "icon_contrast");
    /**
     * Primary source for the well measurement; if the pack does not provide it, the panel texture
     * is used.
     */
    private static final Identifier SLOT_TEXTURE =
            Identifier.withDefaultNamespace("textures/gui/sprites/container/slot.png");
    private static final Identifier INVENTORY_TEXTURE =
            Identifier.withDefaultNamespace("textures/gui/container/inventory.png");

    /** Inner shadow of the 256x256 panel texture, used as the fallback well. */
    private static final float INV_SAMPLE_U = 8.5f / 256f;
    /**
     * The half-texel offset keeps truncation on the intended texel: on a 256-wide texture this
     * gives (int)(256 * 8.5 / 256) = 8, so texel (8, 8).
     */
    private static final float INV_SAMPLE_V = 8.5f / 256f;
    /** Panel-face interior. */
    private static final float FACE_SAMPLE_U = 100.5f / 256f;
    /**
     * On a 256x256 texture this resolves to texel (100, 160), the same texel InventoryActionButton
     * stretches over its plate face.
     */
    private static final float FACE_SAMPLE_V = 160.5f / 256f;
    /** Mean the central area of the slot frame instead of reading a decorative border pixel. */
    private static final float WELL_MIN = 0.20f;
    /**
     * For an 18x18 image, x0 = (int) 3.6 = 3 and x1 = ceil(14.4) = 15, so columns and rows 3 to 14
     * are averaged, 144 pixels in all.
     */
    private static final float WELL_MAX = 0.80f;
    /**
     * Luminance strictly below this counts as dark and selects white icons; exactly 0.5 stays
     * light.
     */
    private static final float DARK_THRESHOLD = 0.50f;
    /** Nearly transparent pixels are padding, so they must not influence the average. */
    private static final float MIN_SAMPLE_ALPHA = 0.15f;

    /**
     * Null until the first sample. It is replaced as a whole record, so readers never see one flag
     * updated without the other.
     */
    private static volatile Decision decision;

    /**
     * Each flag is true when that surface measured dark and should get white icons.
     */
    record Decision(boolean darkWell, boolean darkFace) {
    }

    private IconContrast() {
    }

    /** Registers a reload listener, so a resource pack change recalculates both decisions. */
    public static void register() {
        // Without this call, decision() samples once lazily and the result is never refreshed
        // after a pack change.
        ResourceLoader.get(PackType.CLIENT_RESOURCES)
                .registerReloadListener(LISTENER_ID, new Reloader());
    }

    public static int onWell() {
        // Colour for icons drawn over the slot well.
        return decision().darkWell() ? ON_DARK : ON_LIGHT;
    }

    public static int onWellHover() {
        return decision().darkWell() ? ON_DARK_HOVER : ON_LIGHT_HOVER;
    }

    public static int onFace() {
        // Colour for icons drawn over the panel face; InventoryActionButton uses this for its
        // glyph.
        return decision().darkFace() ? ON_DARK : ON_LIGHT;
    }

    public static int onFaceHover() {
        return decision().darkFace() ? ON_DARK_HOVER : ON_LIGHT_HOVER;
    }

    private static Decision decision() {
        // The field is read once into a local so that the null check and the return use the same
        // value.
        Decision cached = decision;
        if (cached != null) {
            return cached;
        }
        // Before the first reload has applied a result, sample the current resources directly.
        Decision measured = sample(Minecraft.getInstance().getResourceManager());
        decision = measured;
        return measured;
    }

    /** Rec. 709 relative luminance. */
    public static float luma(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        // The weights sum to 1, so the result lies in 0 to 1; alpha is ignored here. For example,
        // 0xFF808080 gives 128 / 255 ≈ 0.502, which is not dark.
        return (0.2126f * r + 0.7152f * g + 0.0722f * b) / 255f;
    }

    static Decision sample(ResourceManager resources) {
        Float well = wellLuma(resources, SLOT_TEXTURE);
        if (well == null) {
            // Fallback to one shadow texel of the panel texture when the slot sprite is missing,
            // unreadable or fully transparent.
            well = pixelLuma(resources, INVENTORY_TEXTURE, INV_SAMPLE_U, INV_SAMPLE_V);
        }
        if (well == null) {
            // Without a measurement the icons stay black, which suits light panel art.
            InventoryPlusPlus.LOGGER.warn(
                    "Could not sample slot background; using dark icons for a light UI");
        }

        Float face = pixelLuma(resources, INVENTORY_TEXTURE, FACE_SAMPLE_U, FACE_SAMPLE_V);
        if (face == null) {
            // The well value may itself be null here, in which case both flags become false.
            face = well;
        }

        InventoryPlusPlus.LOGGER.debug(
                "Icon contrast: well luma {}, panel face luma {}", well, face);
        return new Decision(isDark(well), isDark(face));
    }

    /** A missing measurement keeps black icons. */
    private static boolean isDark(Float measured) {
        // A null measurement yields false, which keeps black icons.
        return measured != null && measured < DARK_THRESHOLD;
    }

    /**
     * Returns the sum of luma × alpha over counted pixels divided by their count, not by their
     * total alpha, so semi-transparent pixels pull the mean toward dark. Returns null when every
     * pixel in the box is below the alpha cutoff.
     */
    private static Float wellLuma(ResourceManager resources, Identifier texture) {
        NativeImage image = open(resources, texture);
        if (image == null) {
            return null;
        }
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            int x0 = clamp((int) (width * WELL_MIN), 0, width - 1);
            // The clamps guarantee at least one column and row: a 1-pixel-wide image gives x0 = 0
            // and x1 = clamp(ceil(0.8), 1, 1) = 1.
            int x1 = clamp((int) Math.ceil(width * WELL_MAX), x0 + 1, width);
            int y0 = clamp((int) (height * WELL_MIN), 0, height - 1);
            int y1 = clamp((int) Math.ceil(height * WELL_MAX), y0 + 1, height);

            double total = 0;
            double weight = 0;
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    // The value is treated as ARGB, with alpha in the top byte.
                    int argb = image.getPixel(x, y);
                    float alpha = ((argb >>> 24) & 0xFF) / 255f;
                    if (alpha < MIN_SAMPLE_ALPHA) {
                        continue;
                    }
                    total += luma(argb) * alpha;
                    weight++;
                }
            }
            // For example, if only two pixels pass the cutoff, at luma 0.4 with alpha 1 and at
            // luma 0.4 with alpha 0.5, the result is (0.4 + 0.2) / 2 = 0.3.
            return weight > 0 ? (float) (total / weight) : null;
        } catch (RuntimeException e) {
            InventoryPlusPlus.LOGGER.warn("Failed to sample {} for icon contrast", texture, e);
            return null;
        } finally {
            // The native image memory is released on every path, including the null return and the
            // caught exception.
            image.close();
        }
    }

    /**
     * Reads one texel at fractional coordinates so the sample scales with the texture size, and
     * returns its luma multiplied by alpha. Returns null when alpha is under the cutoff.
     */
    private static Float pixelLuma(ResourceManager resources, Identifier texture, float u, float v) {
        NativeImage image = open(resources, texture);
        if (image == null) {
            return null;
        }
        try {
            int x = clamp((int) (image.getWidth() * u), 0, image.getWidth() - 1);
            int y = clamp((int) (image.getHeight() * v), 0, image.getHeight() - 1);
            int argb = image.getPixel(x, y);
            float alpha = ((argb >>> 24) & 0xFF) / 255f;
            return alpha < MIN_SAMPLE_ALPHA ? null : luma(argb) * alpha;
        } catch (RuntimeException e) {
            InventoryPlusPlus.LOGGER.warn("Failed to sample {} for icon contrast", texture, e);
            return null;
        } finally {
            image.close();
        }
    }

    /**
     * Returns null for an absent, unreadable or zero-sized resource. The caller owns a non-null
     * image and must close it.
     */
    private static NativeImage open(ResourceManager resources, Identifier texture) {
        Optional<Resource> resource = resources.getResource(texture);
        if (resource.isEmpty()) {
            return null;
        }
        // A corrupt resource pack must not break loading; failures are logged and ignored.
        try (InputStream input = resource.get().open()) {
            NativeImage image = NativeImage.read(input);
            if (image.getWidth() <= 0 || image.getHeight() <= 0) {
                // The image is closed here because callers close only the images they receive.
                image.close();
                return null;
            }
            return image;
        } catch (IOException | RuntimeException e) {
            InventoryPlusPlus.LOGGER.warn("Failed to read {} for icon contrast", texture, e);
            return null;
        }
    }

    private static int clamp(int value, int min, int max) {
        // If min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * prepare runs on the reload's background executor, and apply then publishes the result on the
     * main thread.
     */
    private static final class Reloader
            extends SimplePreparableReloadListener<Decision> {

        @Override
        protected Decision prepare(ResourceManager resources, ProfilerFiller profiler) {
            return sample(resources);
        }

        @Override
        protected void apply(Decision measured, ResourceManager resources, ProfilerFiller profiler) {
            // Replaces both flags at once.
            decision = measured;
        }

        @Override
        public String getName() {
            return "Inventory++ icon contrast";
        }
    }
}
