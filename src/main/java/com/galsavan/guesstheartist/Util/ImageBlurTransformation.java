/*
 * Produces a blurred copy of a bitmap for Glide: transform passes each image to blur, which
 * shrinks it to a tenth of its size, runs the RenderScript blur intrinsic on that small copy and
 * returns the small result. updateDiskCacheKey writes a fixed identifier, so Glide's disk cache
 * keys results of this transformation apart from other transformations.
 */
package com.galsavan.guesstheartist.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class ImageBlurTransformation extends BitmapTransformation {
    /**
     * Blurring the shrunk copy costs less, and the fixed radius covers more of the picture: a
     * 1000x800 image is blurred at 100x80.
     */
    private static final float BITMAP_SCALE = 0.1f;
    private static final float BLUR_RADIUS = 1.5f;

    private static final String ID = "com.galsavan.guesstheartist.transformations.ImageBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    Context context;

    public ImageBlurTransformation(Context context){
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        return blur(context, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    public static Bitmap blur(Context context, Bitmap image) {
        // Math.round goes to the nearest pixel, so a width of 1234 becomes 123.4 and then 123.
        final int width = Math.round(image.getWidth() * BITMAP_SCALE);
        final int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        blurScript.setRadius(BLUR_RADIUS);
        blurScript.setInput(tmpIn);
        // The radius and input must be set before forEach, which writes the blurred pixels into
        // tmpOut.
        blurScript.forEach(tmpOut);

        tmpOut.copyTo(outputBitmap);
        // The native objects of this call are released once the pixels are out.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}
