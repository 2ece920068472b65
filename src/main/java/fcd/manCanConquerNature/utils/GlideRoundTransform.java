/*
 * A Glide BitmapTransformation that centre-crops to the target size and then rounds the corners.
 * equals, hashCode and updateDiskCacheKey depend only on a fixed ID string and the radius. So
 * Glide treats two instances with the same radius as one transformation for both memory and disk
 * caching.
 */
package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops an image and rounds its corners by a radius in pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "fcd.manCanConquerNature.utils.GlideRoundTransform";
    private final int mRadius;

    public GlideRoundTransform(Context context, int radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the rounded corners fall on the edges of the final output size
        // instead of the source image's.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Adding the radius to the ID's hash keeps hashCode consistent with equals, which compares
        // only the radius.
        return ID.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is written as 4 big-endian bytes after the ID, so a radius of 8 and a radius
        // of 16 give different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
