// Stand-in for Blaze3D's NativeImage: a PNG read through javax.imageio, its pixels as ARGB.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage read(InputStream input) throws IOException {
        BufferedImage image = ImageIO.read(input);
        if (image == null) {
            throw new IOException("Not a readable image");
        }
        return new NativeImage(image);
    }

    public int getWidth() {
        return pixels().getWidth();
    }

    public int getHeight() {
        return pixels().getHeight();
    }

    /** The pixel as ARGB. */
    public int getPixel(int x, int y) {
        BufferedImage pixels = pixels();
        if (x < 0 || y < 0 || x >= pixels.getWidth() || y >= pixels.getHeight()) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") is outside of the "
                    + pixels.getWidth() + "x" + pixels.getHeight() + " image");
        }
        return pixels.getRGB(x, y);
    }

    @Override
    public void close() {
        // The real class frees its native pixel memory here; this one only drops the reference,
        // and every accessor then throws.
        image = null;
    }

    private BufferedImage pixels() {
        if (image == null) {
            throw new IllegalStateException("Image is not allocated");
        }
        return image;
    }
}
