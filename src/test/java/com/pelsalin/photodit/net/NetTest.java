/*
 * Runs the enhance and retouch models on tiny bitmaps to check the output sizes and pixels, and
 * checks how NetUtils shrinks an input before it is fed to a model.
 */
package com.pelsalin.photodit.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void enhanceModelsScaleByThreeTwoOneAndKeepPixels() {
        // A blank 4 by 3 input with one white pixel in the bottom-right corner marks where the
        // content must land after scaling.
        Bitmap in = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        in.setPixel(3, 2, Color.WHITE);
        EnhanceNet net = new EnhanceNet(context);
        // The three loads run one after another on the same net, each replacing the model before
        // run is called. For example, scale 2 gives 8 by 6 with pixel (7,5) white.
        Runnable[] loads = {net::loadModel_X1, net::loadModel_X2, net::loadModel_X3};
        for (int scale = 1; scale <= 3; scale++) {
            loads[scale - 1].run();
            Bitmap out = net.run(in);
            assertEquals(4 * scale, out.getWidth());
            assertEquals(3 * scale, out.getHeight());
            assertEquals(Color.WHITE, out.getPixel(4 * scale - 1, 3 * scale - 1));
            // The blank top-left comes out as opaque black, not the transparent input.
            assertEquals(Color.BLACK, out.getPixel(0, 0));
        }
        net.destroyModel();
    }

    @Test
    public void retouchModelKeepsTheSize() {
        Bitmap in = Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888);
        in.setPixel(4, 1, Color.WHITE);
        RetouchNet net = new RetouchNet(context);
        net.loadModel();
        Bitmap out = net.run(in);
        assertEquals(5, out.getWidth());
        assertEquals(2, out.getHeight());
        assertEquals(Color.WHITE, out.getPixel(4, 1));
        net.destroyModel();
        // destroyModel leaves the net reporting no loaded model.
        assertFalse(net.isModelLoaded());
    }

    @Test
    public void inputIsReducedBelowTheScalesCapKeepingItsShape() {
        Bitmap small = Bitmap.createBitmap(90, 100, Bitmap.Config.ARGB_8888);
        // 90 by 100 is 9000 pixels, within the cap, so the same bitmap is returned unchanged.
        assertSame(small, NetUtils.processInputImage(small, 4));
        // any scale but 1, 2, 3 caps the area at 100 x 100
        Bitmap wide = NetUtils.processInputImage(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), 4);
        // 300 by 200 scaled by 0.4 gives 120 by 80, which is 9600 pixels and keeps the 3:2 shape.
        assertEquals(120, wide.getWidth());
        assertEquals(80, wide.getHeight());
        Bitmap tall = NetUtils.processInputImage(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888), 4);
        assertEquals(80, tall.getWidth());
        assertEquals(120, tall.getHeight());
        int cap = Constants.ENHANCE_IMAGE_X3_REDUCED_TO;
        // For scale 3 the cap is ENHANCE_IMAGE_X3_REDUCED_TO squared, so an input 100 pixels wider
        // than the cap must shrink under that area.
        Bitmap x3 = NetUtils.processInputImage(Bitmap.createBitmap(cap + 100, cap, Bitmap.Config.ARGB_8888), 3);
        assertTrue(x3.getWidth() * x3.getHeight() <= cap * cap);
    }
}
