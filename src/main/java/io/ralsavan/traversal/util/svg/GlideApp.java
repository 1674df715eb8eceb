/*
 * Wraps Glide.with so that each request manager it returns comes from a Glide whose registry
 * decodes an InputStream into an SVG and transcodes an SVG into a PictureDrawable. Both with
 * overloads call registerSvg before Glide.with, so these components are in place before any load
 * is built. registerSvg keys on the Glide instance, which lets a replacement Glide be registered
 * again.
 */
package io.ralsavan.traversal.util.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Entry point to Glide for the app, in place of the one Glide's annotation processor generates:
 * the requests of Glide.with, with SVG streams decoded to a PictureDrawable for as(PictureDrawable.class).
 */
public final class GlideApp {
    // The Glide whose registry holds the SVG decoder; a new Glide (after tearDown) gets it again.
    private static Glide registered;

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        registerSvg(context);
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        registerSvg(fragment.requireContext());
        return Glide.with(fragment);
    }

    /**
     * synchronized keeps two threads from both seeing an unregistered Glide and appending twice.
     */
    private static synchronized void registerSvg(Context context) {
        Glide glide = Glide.get(context);
        // Identity check: this Glide already holds the components, and calling append again would
        // add a second SVG decoder.
        if (glide == registered) {
            return;
        }
        // register maps SVG to PictureDrawable, and append adds the stream decoder after the
        // InputStream decoders the registry already has.
        glide.getRegistry()
                .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
        registered = glide;
    }

    static final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
        @Override
        public boolean handles(InputStream source, Options options) {
            // Claims every stream, so a stream that is not SVG fails in decode instead.
            return true;
        }

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                return new SimpleResource<>(SVG.getFromInputStream(source));
            } catch (SVGParseException e) {
                // The parse error is wrapped because decode may throw only IOException.
                throw new IOException("Cannot load SVG from stream", e);
            }
        }
    }

    static final class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
        @Override
        public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
            // Each transcode renders the parsed SVG into a new Picture. SvgSoftwareLayerSetter
            // then puts the ImageView that shows the drawable on a software layer.
            return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
        }
    }
}
