/*
 * Stand-in for PyTorch Mobile's model loader (the real runtime is Android native code and the
 * trained models can't be had here). The placeholder model file holds one integer: its scale.
 */
package org.pytorch;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class LiteModuleLoader {
    private LiteModuleLoader() {}

    public static Module load(String modelPath) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(modelPath)), StandardCharsets.US_ASCII);
            return new Module(Integer.parseInt(text.trim()));
        } catch (IOException | NumberFormatException e) {
            throw new IllegalArgumentException("cannot load model " + modelPath, e);
        }
    }
}
