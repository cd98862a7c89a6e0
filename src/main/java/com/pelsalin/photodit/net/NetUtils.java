/*
 * Converts between Android bitmaps and PyTorch tensors for the enhancement and retouch models, and
 * prepares their input. processInputImage and processInputRetouch shrink a bitmap until its pixel
 * count fits a square budget taken from Constants. inputImageToTensor turns the bitmap into a
 * float tensor with values from 0 to 1. After the forward pass, outTensorToBitmap reads the planar
 * RGB output back into a bitmap, clamping each channel with getOutValue. assetFilePath copies a
 * model asset into app storage once, so the loader can open it by path.
 */
package com.pelsalin.photodit.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;

import com.pelsalin.photodit.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.pytorch.Tensor;
import org.pytorch.torchvision.TensorImageUtils;

public class NetUtils {

    /**
     * Maps a single-channel float array to a grey, opaque image. It stretches the observed minimum
     * to 0 and the maximum to 255, and each value becomes one pixel with equal red, green and blue
     * bytes.
     */
    private Bitmap arrayFlotToBitmap(float[] data, int width, int height){

        ByteBuffer bf = ByteBuffer.allocate(width*height*4*3);

        float min = (float) 999999.0;
        float max = (float) 0.0;
        for(float f : data){
            if(f>max) {
                max=f;
            }
            if(f<min) {
                min=f;
            }
        }

        // The range is truncated to an int, so a spread of 10.7 counts as 10.
        int range = (int)(max - min);
        int i_pixel = 0;

        for(float f: data) {

            // Example: with min 0 and max 10, f = 5 gives (5/10)*255 = 127.5, cast down to 127.
            int v = (int) (( (f -min) / range) * 255.0);

            byte b = (byte) (v);

            // Each pixel takes four bytes at absolute positions: red first, then green and blue,
            // with alpha last.
            bf.put(i_pixel * 4,  b); //r
            bf.put((i_pixel * 4) + 1, b); //g
            bf.put((i_pixel * 4) + 2,  b); //b
            bf.put((i_pixel * 4) + 3,  (byte) 0xFF); //alpha
            i_pixel++;

        }

        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(bf);
        return bitmap;
    }


    /**
     * Reads planar output. With n = width*height, red values sit at indices 0..n-1, green at
     * n..2n-1 and blue at 2n..3n-1. Each value is clamped to 0..1, scaled by 255 and truncated
     * (0.5 gives 127), then packed with full alpha into one ARGB int per pixel.
     */
    private Bitmap getOutputImage(final  float[] output, int width, int height) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final int[] intValues = new int[width * height];

        int n = width * height;
        for (int i = 0; i < n; i++) {
            intValues[i] = 0xFF000000
                    | (((int) ( getOutValue(output[i]) * 255)) << 16)
                    | (((int) ( getOutValue(output[n + i]) * 255)) << 8)
                    | ((int) ( getOutValue(output[(n * 2) + i]) * 255));
        }
        bitmap.setPixels(intValues, 0, width, 0, 0, width, height);
        return bitmap;
    }


    //ENHANCE - RETOUCH
    public static String assetFilePath(Context context, String name) throws IOException {

        // A non-empty file from an earlier call is reused, so the asset is copied only on first
        // use; an empty file is overwritten.
        File file = new File(context.getFilesDir(), name);
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        try (InputStream inputStream = context.getAssets().open(name)) {
            try (OutputStream outputStream = new FileOutputStream(file)) {
                // Copies in 4 KiB chunks until read returns -1 at the end of the stream;
                // try-with-resources closes both streams even when a write throws.
                byte[] buffer = new byte[4 * 1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }
            return file.getAbsolutePath();
        }
    }





    //ENHANCE - RETOUCH
    public static Bitmap bitmapFromRGBImageAsFloatArray(final float[] data, int width, int height) {

        // Min and max are taken over all three planes together and then limited to 0..1, so values
        // are stretched only when the data does not already span the full range. Example: min -0.2
        // and max 0.8 give bounds 0 and 0.8, so a value of 0.4 maps to 0.4/0.8*255 = 127.5,
        // rounded to 128.
        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);


        float max = 0;
        float min = 999999;

        int size = width*height;

        for(float f : data){
            if(f>max) {
                max=f;
            }
            if(f<min) {
                min=f;
            }
        }

        float max_from_one = Math.min(1.0f,max);
        float min_from_zero = Math.max(0.0f,min);

        float range = max_from_one -min_from_zero ;

        // Index i walks the pixels in row-major order: for width 4, i = 6 is x 2, y 1. Each
        // channel is clamped by getOutValue before stretching, so it stays within the bounds
        // computed above.
        for (int i = 0; i < (width*height); i++) {
            float r = ((getOutValue(data[i]) - min_from_zero) / range) * 255.0f;
            float g = ((getOutValue(data[size + i]) - min_from_zero) / range) * 255.0f;
            float b = ((getOutValue(data[(size * 2) + i]) - min_from_zero) / range) * 255.0f;
            int x = i % width;
            int y = i / width;
            bitmap.setPixel(x, y, Color.rgb(Math.round(r), Math.round(g), Math.round(b)));
        }
        return bitmap;
    }

    //ENHANCE - RETOUCH
    public static Tensor inputImageToTensor(Bitmap bitmap){

        // A mean of 0 and std of 1 leave the library's 0..1 pixel values unchanged, so the model
        // receives plain scaled RGB in a tensor of shape [1, 3, height, width].
        float[] MEAN_RGB = new float[]{0.0f, 0.0f, 0.0f};
        float[] STD_RGB = new float[]{1.0f, 1.0f, 1.0f};

        Tensor input_tensor = null;
        try {

            long t = SystemClock.elapsedRealtime();

            input_tensor =
                    TensorImageUtils.bitmapToFloat32Tensor(
                            bitmap,
                            MEAN_RGB,
                            STD_RGB);

            long tn = SystemClock.elapsedRealtime();
            long td = tn - t;

            Log.i("preprocessing time:","**********************************bitmap to tensor (ms)"+td);
        }catch(Exception e){
            // On any exception the method returns null, and only this log line records the
            // failure.
            Log.e("BITMAP_TO_TENSOR","could not convert bitmap to tensor");
        }
        return  input_tensor;
    }

    //ENHANCE - RETOUCH
    public static Bitmap outTensorToBitmap(Tensor tensor){

        // The shape is read as N, C, H, W: index 2 is the height and index 3 the width. They are
        // passed to the bitmap builder as width, then height.
        Log.i("OUT_TENSOR_TOBITMAP","output bitmap [ "+(int)tensor.shape()[2]+ " * " + (int)tensor.shape()[3]+ " ]");
        return NetUtils.bitmapFromRGBImageAsFloatArray(tensor.getDataAsFloatArray(), (int)tensor.shape()[3], (int)tensor.shape()[2]);
    }

    //ENHANCE
    public static Bitmap processInputImage(Bitmap image_bitmap, int scale){

        if(image_bitmap!=null){

            int w = image_bitmap.getWidth();
            int h = image_bitmap.getHeight();


            double hfW = (double) h / (double) w;    // height-for-width
            double wfH = (double) w / (double) h;    // width-for-height

            Log.i("ENHANCE","processing Input Image of [ "+h+ "," + w+" ]");

            // 100 is the side used when scale is anything other than 1, 2 or 3.
            int reduceTo = 100;
            Log.i("ENHANCE_X3"," value: "+Constants.ENHANCE_IMAGE_X3_REDUCED_TO);
            Log.i("ENHANCE_X2"," value: "+Constants.ENHANCE_IMAGE_X2_REDUCED_TO);
            Log.i("ENHANCE_X1"," value: "+Constants.ENHANCE_IMAGE_X1_REDUCED_TO);

            if(scale==3) reduceTo = Constants.ENHANCE_IMAGE_X3_REDUCED_TO;
            if(scale==2) reduceTo = Constants.ENHANCE_IMAGE_X2_REDUCED_TO;
            if(scale==1) reduceTo = Constants.ENHANCE_IMAGE_X1_REDUCED_TO;

            // The budget is a square of reduceTo pixels per side, but the aspect ratio is kept, so
            // neither side is forced to equal reduceTo.
            int maxPixels  = reduceTo*reduceTo;

            // Trace with reduceTo 100 (budget 10000) and a 200x100 image: the width branch steps
            // through 190x95, 180x90 and so on. 150x75 = 11250 is still too big, and 140x70 = 9800
            // stops the loop. An image exactly at the budget enters here, but the loop takes no
            // step, so it is rescaled to its own size.
            if(w*h>=maxPixels) {
                // The longer side shrinks by 10 per step, and the other side is recomputed from
                // the original ratio with rounding, until the area is at most the budget.
                if (h > w) {
                    while ((w * h) > maxPixels) {
                        h -= 10;            //decrease height
                        w = (int) Math.round((h * wfH));  //calculate new width
                    }
                } else {
                    while ((w * h) > maxPixels) {
                        w -= 10;            //decrease width
                        h = (int) Math.round((w * hfW));  //calculate new height
                    }
                }
                // Passing false turns off filtering, so pixels are sampled rather than blended
                // when scaling down.
                image_bitmap = Bitmap.createScaledBitmap(image_bitmap, w, h, false);
            }

        }else{
            // A null bitmap is logged and returned as null.
            Log.e("PROCESSINPUT","bitmap is empty");
        }
        return image_bitmap;
    }

    //RETOUCH
    public static Bitmap processInputRetouch(Bitmap image_bitmap){

        if(image_bitmap!=null){

            int w = image_bitmap.getWidth();
            int h = image_bitmap.getHeight();


            double hfW = (double) h / (double) w;    // height-for-width
            double wfH = (double) w / (double) h;    // width-for-height

            Log.i("RETOUCH","processing Input Image of [ "+h+ "," + w+" ]");
            Log.i("RETOUCH"," value: "+Constants.RETOUCH_IMAGE_REDUCED_TO);

            // Same shrinking as processInputImage, but with one fixed side from Constants instead
            // of one chosen by scale.
            int maxPixels  = Constants.RETOUCH_IMAGE_REDUCED_TO*Constants.RETOUCH_IMAGE_REDUCED_TO;

            if(w*h>=maxPixels) {
                if (h > w) {
                    while ((w * h) > maxPixels) {
                        h -= 10;            //decrease height
                        w = (int) Math.round((h * wfH));  //calculate new width
                    }
                } else {
                    while ((w * h) > maxPixels) {
                        w -= 10;            //decrease width
                        h = (int) Math.round((w * hfW));  //calculate new height
                    }
                }
                image_bitmap = Bitmap.createScaledBitmap(image_bitmap, w, h, false);
            }

        }else{
            Log.e("PROCESSINPUT","bitmap is empty");
        }
        return image_bitmap;
    }


    //ENHANCE - RETOUCH
    private static float getOutValue(float output) {
        // Clamps to 0..1, so 1.3 becomes 1 and -0.1 becomes 0, and scaling by 255 stays inside a
        // colour byte.
        if (output > 1f) {
            return 1f;
        }
        if (output < 0f) {
            return 0f;
        }
        return output;
    }







}
