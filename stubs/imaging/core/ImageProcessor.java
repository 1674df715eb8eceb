// Stand-in for imaging.core.ImageProcessor (an image library that no registry serves; the same
// kind of class as Catalano's FastBitmap): an image's pixels by index, gray (0..255) or RGB.
package imaging.core;

public class ImageProcessor {
    protected int width;
    protected int height;
    // gray: 0..255 per pixel; RGB: 0xRRGGBB per pixel; row after row
    protected int[] pixels;
    protected boolean grayscale;

    protected ImageProcessor(int width, int height, int[] pixels, boolean grayscale) {
        setImage(width, height, pixels, grayscale);
    }

    public ImageProcessor(ImageProcessor image) {
        this(image.width, image.height, image.pixels.clone(), image.grayscale);
    }

    /** Replaces the whole image (a filter that changes its size or kind). */
    public void setImage(int width, int height, int[] pixels, boolean grayscale) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.grayscale = grayscale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixelCount() {
        return width * height;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isRGB() {
        return !grayscale;
    }

    public int getGray(int i) {
        return pixels[i];
    }

    public int getGrayAt(int y, int x) {
        return pixels[y * width + x];
    }

    public void setGray(int i, int value) {
        pixels[i] = value;
    }

    public int getRed(int i) {
        return (pixels[i] >> 16) & 0xFF;
    }

    public int getGreen(int i) {
        return (pixels[i] >> 8) & 0xFF;
    }

    public int getBlue(int i) {
        return pixels[i] & 0xFF;
    }

    public void setRGB(int i, int r, int g, int b) {
        pixels[i] = r << 16 | g << 8 | b;
    }
}
