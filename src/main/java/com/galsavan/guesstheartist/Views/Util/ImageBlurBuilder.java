/*
 * Produces a blurred copy of a bitmap by shrinking it to a tenth of its size and running a
 * RenderScript Gaussian blur on the small copy; the result stays small, so the blur looks stronger
 * once a view stretches it back up.
 */
package com.galsavan.guesstheartist.Views.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class ImageBlurBuilder {

    /**
     * Each side is multiplied by this and rounded: a 1080 by 1920 image becomes 108 by 192, so a
     * side under 5 pixels rounds to 0 and Bitmap.createScaledBitmap rejects it.
     */
    private static final float BITMAP_SCALE = 0.1f;
    /**
     * Must lie in the blur intrinsic's allowed range, above 0 and up to 25.
     */
    private static final float BLUR_RADIUS = 1.5f;

    /**
     * Create blur image bitmap.
     * @param context
     * @param image Target image for blur.
     * @return Bluring image.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);

        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        scriptIntrinsicBlur.setInput(inputAllocation);
        scriptIntrinsicBlur.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
        inputAllocation.destroy();
        outputAllocation.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}
