/*
 * Glide transformation that draws the source onto a new bitmap of the same size as an anti-aliased
 * rounded rectangle inset by margin, so the margin and the corners stay transparent.
 */
package cn.prisatro.yopper.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角: radius 圆角半径, margin 四周留白
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(BitmapPool pool, int radius, int margin) {
        super(pool);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The rectangle runs from margin to size minus margin: 100x80 with margin 5 gives 5,5 to
        // 95,75, and radius is used on both axes.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin),
                radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Both radius and margin are in the key, so different settings are cached apart.
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
