/*
 * Stand-in for PyTorch Mobile's Module: forward upscales its 1x3xHxW input by the model's scale
 * (nearest neighbour); scale 1 gives the input back.
 */
package org.pytorch;

public class Module {
    private final int scale;

    Module(int scale) {
        this.scale = scale;
    }

    public IValue forward(IValue... inputs) {
        Tensor in = inputs[0].toTensor();
        int h = (int) in.shape()[2];
        int w = (int) in.shape()[3];
        int oh = h * scale;
        int ow = w * scale;
        float[] src = in.getDataAsFloatArray();
        float[] out = new float[3 * oh * ow];
        for (int c = 0; c < 3; c++) {
            for (int y = 0; y < oh; y++) {
                for (int x = 0; x < ow; x++) {
                    out[(c * oh + y) * ow + x] = src[(c * h + y / scale) * w + x / scale];
                }
            }
        }
        return IValue.from(Tensor.fromBlob(out, new long[] {1, 3, oh, ow}));
    }

    public void destroy() {}
}
