/*
 * An ImageView that clips the canvas to a rounded rectangle covering the whole view before the
 * image is drawn. Type 1 uses half the shorter side as radius, other types use the radius field
 * (10 px unless set); both setters redraw at once.
 */
package cn.prisatro.yopper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角 (type 2) 或圆形 (type 1) 的图片
 */
public class XCRoundImageViewByXfermode extends ImageView {
    private int type = 2;
    private int radius = 10;
    private final Path path = new Path();

    public XCRoundImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundBorderRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200×100 view with type 1 gets radius 50, giving a pill shape; only a square view
        // becomes a full circle.
        float r = type == 1 ? Math.min(getWidth(), getHeight()) / 2f : radius;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
