/*
 * Wraps one Picasso instance created from the app context when the class loads. Each remote loader
 * strips ';' from the path and prefixes ApiUrls.scheme. The loaders differ in bitmap config,
 * placeholder and scaling, and loadCircleAvatar also crops to a circle through
 * CircleTransformation. loadLocalFile loads a file path without fading, and invalidateCache drops
 * a file's cached image so the next load reads it again.
 */
package com.example.wby.lixin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.config.ApiUrls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * description:图片下载工具。
 */
public class ImageLoader {
    /**
     * Built during class initialisation, so AppUtils.getContext must already return a context the
     * first time any method here runs.
     */
    private static Picasso picasso = Picasso.with(AppUtils.getContext());

    public static void invalidateCache(File f) {
        picasso.invalidate(f);
    }

    public static void loadCircleAvatar(String uri, ImageView view) {
        // A null uri becomes "", so the request is for the scheme alone and shows the placeholder
        // until that load resolves.
        String remoteUri = (uri == null) ? "" : uri;

        // remove ";" symbols
        if (remoteUri.contains(";")) {
            remoteUri = remoteUri.replace(";", "");
        }

        picasso.load(ApiUrls.scheme + remoteUri)
                .transform(new CircleTransformation())
                .config(Bitmap.Config.ARGB_8888)
                .placeholder(R.drawable.dl_wdl_icon)
                .fit().centerCrop()
                .into(view);
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, which halves memory for
     * opaque images.
     */
    public static void loadPlaceholder(String uri, ImageView view) {
        String remoteUri = (uri == null) ? "" : uri;

        // remove ";" symbols
        if (remoteUri.contains(";")) {
            remoteUri = remoteUri.replace(";", "");
        }

        picasso.load(ApiUrls.scheme + remoteUri)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.holder)
                .fit().centerCrop()
                .into(view);
    }

    public static void loadImage(String uri, ImageView view) {
        String remoteUri = (uri == null) ? "" : uri;

        // remove ";" symbols
        if (remoteUri.contains(";")) {
            remoteUri = remoteUri.replace(";", "");
        }

        picasso.load(ApiUrls.scheme + remoteUri)
                .config(Bitmap.Config.ARGB_8888)
                .placeholder(R.drawable.holder)
                .fit().centerCrop()
                .into(view);
    }

    /**
     * centerInside keeps the whole image visible within the view. There is no placeholder, so the
     * view keeps its old content until the load completes.
     */
    public static void loadInside(String uri, ImageView view) {
        String remoteUri = (uri == null) ? "" : uri;

        // remove ";" symbols
        if (remoteUri.contains(";")) {
            remoteUri = remoteUri.replace(";", "");
        }

        picasso.load(ApiUrls.scheme + remoteUri)
                .config(Bitmap.Config.RGB_565)
                .fit().centerInside()
                .into(view);
    }

    public static void loadLocalFile(String path, ImageView view) {
        picasso.load(new File(path))
                .noFade()
                .placeholder(R.drawable.border_bg)
                .into(view);
    }

    /**
     * The key "circle" becomes part of Picasso's cache key, so circular results are cached apart
     * from plain loads of the same url.
     */
    public static class CircleTransformation implements Transformation {
        @Override
        public String key() {
            return "circle";
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // Takes the centred square. For a 200x100 source, size is 100 with x offset 50 and y
            // offset 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap scaled = Bitmap.createBitmap(source,
                    (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2,
                    size,
                    size);
            // createBitmap can return the source itself when the square covers the whole image.
            // Picasso's contract requires recycling the source only when a new bitmap is returned.
            if (scaled != source) {
                source.recycle();
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, scaled.getConfig());
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // A circle of radius size/2 centred in the square is filled with the clamped shader.
            // Pixels outside it stay untouched in the new bitmap.
            float r = size / 2.0f;
            canvas.drawCircle(r, r, r, paint);
            scaled.recycle();
            return bitmap;
        }
    }
}
