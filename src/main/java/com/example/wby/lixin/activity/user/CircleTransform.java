/*
 * Glide transformation that crops the loaded bitmap to its centred square and draws that square as
 * a circle on a bitmap of the same size.
 */
package com.example.wby.lixin.activity.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }
    @Override
    public String getId() {
        // The class name serves as the identifier, so every instance counts as the same
        // transformation.
        return this.getClass().getName();
    }
    @Override

    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {

        return cropCircle(pool, source);

    }



    // 从中间截取正方形后绘制成圆形
    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {

        if (source == null) return null;



        // For a 300×200 source, size is 200, x is 50 and y is 0, so the middle 200×200 square is
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());



        int x = (source.getWidth() - size) / 2;

        int y = (source.getHeight() - size) / 2;



        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);



        // Reuses a pooled bitmap of the right size when one is available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        if (result == null) {

            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        }



        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();

        // CLAMP repeats edge pixels past the square's bounds, and the circle of radius size/2 at
        // the centre paints only the inscribed disc.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        paint.setAntiAlias(true);

        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        return result;

    }
}
