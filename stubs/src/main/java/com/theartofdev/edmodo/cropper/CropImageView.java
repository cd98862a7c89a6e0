/*
 * Stand-in for the Android Image Cropper library (not served by any registry here): an image
 * view that loads a uri off the main thread, keeps a crop rectangle (the whole image, or the
 * largest centred one of the aspect ratio set) and cuts the bitmap to it off the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class CropImageView extends AppCompatImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    private OnCropImageCompleteListener cropImageCompleteListener;
    private Bitmap bitmap;
    private int aspectRatioX;
    private int aspectRatioY;
    private final Rect cropRect = new Rect();

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    /**
     * Unlike the library's CropImageView, which turns the image by its EXIF orientation and
     * samples large images down, this stub decodes the stream as it is, at full size.
     */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = loaded;
            Exception failure = error;
            mainHandler.post(() -> {
                bitmap = result;
                setImageBitmap(result);
                resetCropRect();
                if (setImageUriCompleteListener != null) {
                    setImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }).start();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropRect();
    }

    public void clearAspectRatio() {
        aspectRatioX = 0;
        aspectRatioY = 0;
        resetCropRect();
    }

    /**
     * The library shows a crop window the user can drag and resize; this stub draws none, so the
     * rectangle changes only through these methods.
     */
    public void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            // e.g. 16:9 on 1000x1000 gives 1000x562, centred
            int cw = Math.min(w, h * aspectRatioX / aspectRatioY);
            int ch = Math.min(h, cw * aspectRatioY / aspectRatioX);
            cropRect.set((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        } else {
            cropRect.set(0, 0, w, h);
        }
    }

    public void getCroppedImageAsync() {
        Bitmap source = bitmap;
        Rect rect = new Rect(cropRect);
        new Thread(() -> {
            Bitmap cropped = source == null ? null
                    : Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            mainHandler.post(() -> {
                if (cropImageCompleteListener != null) {
                    cropImageCompleteListener.onCropImageComplete(this, new CropResult(cropped));
                }
            });
        }).start();
    }
}
