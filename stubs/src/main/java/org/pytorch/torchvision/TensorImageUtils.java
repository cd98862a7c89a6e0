/* Stand-in for PyTorch Mobile's torchvision helper. */
package org.pytorch.torchvision;

import android.graphics.Bitmap;

import org.pytorch.Tensor;

public final class TensorImageUtils {
    private TensorImageUtils() {}

    // 1x3xHxW, planar RGB, each value (channel / 255 - mean) / std
    public static Tensor bitmapToFloat32Tensor(Bitmap bitmap, float[] mean, float[] std) {
        // PyTorch's helper rejects mean or std arrays whose length is not 3; this stub checks no
        // lengths.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] data = new float[3 * w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i] = (((p >> 16) & 0xff) / 255f - mean[0]) / std[0];
            data[w * h + i] = (((p >> 8) & 0xff) / 255f - mean[1]) / std[1];
            data[2 * w * h + i] = ((p & 0xff) / 255f - mean[2]) / std[2];
        }
        return Tensor.fromBlob(data, new long[] {1, 3, h, w});
    }
}
