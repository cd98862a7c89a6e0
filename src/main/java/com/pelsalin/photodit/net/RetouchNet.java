/*
 * Holds the single PyTorch Lite retouch model. loadModel destroys any current module, copies the
 * asset into app storage through NetUtils.assetFilePath, loads it, and sets loaded on success. run
 * passes a bitmap through NetUtils.inputImageToTensor, the forward pass and
 * NetUtils.outTensorToBitmap, so it needs a prior successful load that left module non-null.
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

public class RetouchNet {


    private org.pytorch.Module module = null;
    private final Context mContext;
    /**
     * Set true by a successful load and cleared by destroyModel; it is also readable through
     * isModelLoaded.
     */
    public boolean loaded=false;


    public RetouchNet(Context context){
        mContext = context;
    }


    public void loadModel(){

        destroyModel();

            try {
                long t = SystemClock.elapsedRealtime();
                //load model into memory
                module = LiteModuleLoader.load(NetUtils.assetFilePath(mContext, "lite_vulkan_retouch.pth"));
                long tn = SystemClock.elapsedRealtime();
                long td = tn - t;
                Log.i("MODEL", "-----------------------model to device time (ms): " + td);

                // Skipped when the asset cannot be read; any module held before was already
                // released by destroyModel above.
                loaded=true;

            } catch (IOException e) {
                Log.e("PytorchHelloWorld", "Error reading assets", e);
            }

    }

    public Bitmap run(Bitmap bitmap){
        Log.i("RETOUCH_NET","retouch model input ["+bitmap.getHeight()+ "," + bitmap.getWidth()+"]");
        // The result's size comes from the output tensor's shape, not from the input bitmap.
        Tensor output_tensor = module.forward(IValue.from(NetUtils.inputImageToTensor(bitmap))).toTensor();
        return NetUtils.outTensorToBitmap(output_tensor);
    }


    /**
     * Setting module to null makes a repeated call do nothing. The model counts as not loaded
     * afterwards.
     */
    public void destroyModel(){
        if(module!=null){
            long t = SystemClock.elapsedRealtime();
            module.destroy();
            module = null;
            loaded = false;
            long tn = SystemClock.elapsedRealtime();
            long td = tn - t;
            Log.i("MODEL", "-----------------------model destroyed time (ms): " + td);
        }
    }

    public boolean isModelLoaded() {
        return loaded;
    }

}
