/*
 * Holds at most one PyTorch Lite enhancement model at a time, chosen from three asset files by
 * which load method is called. Each load first destroys any current module. It then copies the
 * asset into app storage through NetUtils.assetFilePath, loads it, and sets only its own flag. run
 * passes a bitmap through NetUtils.inputImageToTensor, the module's forward pass and
 * NetUtils.outTensorToBitmap, so a load must have succeeded before run, or module is null.
 */
package com.pelsalin.photodit.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import org.pytorch.IValue;
import org.pytorch.LiteModuleLoader;
import org.pytorch.Tensor;

public class EnhanceNet {


    private org.pytorch.Module module = null;
    private final Context mContext;
    /**
     * Package-private flags telling which scale's model was last loaded; after a successful load
     * exactly one of the three is true.
     */
    boolean x3_loaded=false;
    boolean x2_loaded=false;
    boolean x1_loaded=false;


    public EnhanceNet(Context context){
        mContext = context;
    }


    public void loadModel_X3(){

        // Freeing the previous module first means only one model's native memory is held across
        // the swap.
        destroyModel();

            try {
                long t = SystemClock.elapsedRealtime();
                //load model into memory
                module = LiteModuleLoader.load(NetUtils.assetFilePath(mContext, "lite_vulkan_enhance_x3.pth"));
                long tn = SystemClock.elapsedRealtime();
                long td = tn - t;
                Log.i("MODEL", "-----------------------model x3 to device time (ms): " + td);

                // These assignments are skipped on IOException, so a failed load leaves the flags
                // as they were.
                x3_loaded=true;
                x2_loaded=false;
                x1_loaded=false;

            } catch (IOException e) {
                Log.e("PytorchHelloWorld", "Error reading assets", e);
            }

    }



    public void loadModel_X2(){

        destroyModel();

        try {

            long t = SystemClock.elapsedRealtime();

            //load model into memory
            module = LiteModuleLoader.load(NetUtils.assetFilePath(mContext, "lite_vulkan_enhance_x2.pth"));

            long tn = SystemClock.elapsedRealtime();
            long td = tn - t;

            Log.i("MODEL", "-----------------------model x2 to device time (ms): " + td);

            x3_loaded=false;
            x2_loaded=true;
            x1_loaded=false;

        } catch (IOException e) {
            Log.e("PytorchHelloWorld", "Error reading assets", e);
        }

    }

    public void loadModel_X1(){

        destroyModel();

        try {

            long t = SystemClock.elapsedRealtime();

            //load model into memory
            module = LiteModuleLoader.load(NetUtils.assetFilePath(mContext, "lite_vulkan_enhance_x1.pth"));

            long tn = SystemClock.elapsedRealtime();
            long td = tn - t;

            Log.i("MODEL", "-----------------------model x1 to device time (ms): " + td);

            x3_loaded=false;
            x2_loaded=false;
            x1_loaded=true;


        } catch (IOException e) {
            Log.e("PytorchHelloWorld", "Error reading assets", e);
        }

    }



    /**
     * The output bitmap's size follows the model's output tensor shape, not the input bitmap:
     * width comes from shape index 3 and height from index 2.
     */
    public Bitmap run(Bitmap bitmap){
        Log.i("ENHANCE_NET","enhance model input ["+bitmap.getHeight()+ "," + bitmap.getWidth()+"]");
        Tensor output_tensor = module.forward(IValue.from(NetUtils.inputImageToTensor(bitmap))).toTensor();
        return NetUtils.outTensorToBitmap(output_tensor);
    }


    /**
     * Does nothing when no module is held; the three scale flags are not changed here.
     */
    public void destroyModel(){
        if(module!=null){
            long t = SystemClock.elapsedRealtime();
            module.destroy();
            module = null;
            long tn = SystemClock.elapsedRealtime();
            long td = tn - t;
            Log.i("MODEL", "-----------------------model destroyed time (ms): " + td);
        }
    }

    public boolean isX3_loaded() {
        return x3_loaded;
    }

    public boolean isX2_loaded() {
        return x2_loaded;
    }

    public boolean isX1_loaded() {
        return x1_loaded;
    }

}
