// Stand-in for GlideToVectorYou (not served): fetches the URL off the main thread, renders SVG with AndroidSVG (raster images with BitmapFactory) and sets it on the view.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class GlideToVectorYou {
    private static final String TAG = "GlideToVectorYou";

    public static void justLoadImage(Activity activity, Uri uri, ImageView imageView) {
        if (activity == null || uri == null || uri.getScheme() == null) return;
        // Every call downloads the URL again without a cache, and an earlier load for the same
        // view is not cancelled. Glide drops a view's previous request, but here a slower older
        // load can overwrite a newer one.
        new Thread(() -> {
            try {
                byte[] bytes = read(uri);
                Drawable drawable = decode(activity, bytes);
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    imageView.setImageDrawable(drawable);
                });
            } catch (Exception e) {
                Log.w(TAG, "can't load " + uri, e);
            }
        }, TAG).start();
    }

    private static byte[] read(Uri uri) throws Exception {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static Drawable decode(Activity activity, byte[] bytes) throws Exception {
        try {
            return new PictureDrawable(SVG.getFromInputStream(new ByteArrayInputStream(bytes)).renderToPicture());
        } catch (SVGParseException notSvg) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) throw notSvg;
            return new BitmapDrawable(activity.getResources(), bitmap);
        }
    }
}
