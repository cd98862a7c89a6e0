/*
 * Checks that EditViewModel.deleteScratchImages removes superseded edit files and their table
 * rows. Six 8x8 images are saved through ImageSaver in the order the tools would produce them, and
 * each is registered with the model. The enhanced and retouched ones also get a row in
 * ImageInfoRepository. The test waits for those four rows, runs the cleanup, then checks which
 * files still exist and that only two rows remain.
 */
package com.pelsalin.photodit.ui.edit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.host.Device;
import com.pelsalin.photodit.utils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditViewModelTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The newest crop/resize stays, older ones go; of a run of enhances (retouches) only the newest stays. */
    @Test
    public void scratchCleanupKeepsTheNewestOfEachRun() throws Exception {
        Device.boot(null);
        EditViewModel model = new EditViewModel(app);
        ImageInfoRepository table = new ImageInfoRepository(app);
        String[] types = {"resized", "enhanced", "enhanced", "cropped", "retouched", "retouched"}; // oldest first
        List<Uri> edits = new ArrayList<>();
        for (String type : types) { // as the tools' view models save them
            ImageInfo info = new ImageSaver(app).saveImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "PhotoDit", type);
            info.setEditType(type);
            info.setParentUri(Uri.parse("content://media/external/file/1"));
            info.setParentAddedDate("0");
            // Only enhanced and retouched edits are inserted, so the table starts with four rows,
            // the ones at indices 1, 2, 4 and 5.
            if (type.equals("enhanced") || type.equals("retouched")) table.insert(info.toEntity());
            model.addEditedImage(info);
            edits.add(info.getUri());
        }
        LiveData<List<ImageInfoEntity>> rows = table.getAllImages();
        // An empty observer keeps the LiveData active; Room-backed LiveData only runs its query
        // while observed, so without it getValue would stay null.
        rows.observeForever(list -> { });
        until(rows, 4);

        // Three files go: the resized one (index 0, superseded by the later crop), the first
        // enhance (index 1) and the first retouch (index 4).
        assertEquals(3, (int) model.deleteScratchImages().getValue());

        boolean[] kept = {false, false, true, true, false, true};
        for (int i = 0; i < types.length; i++) {
            // The message is the type plus its index, for example enhanced1, so a failure names
            // which save was wrong.
            assertEquals(types[i] + i, kept[i], ImageInfoUtils.isExist(app, edits.get(i)));
        }
        // The cleanup also removes the deleted edits' rows, leaving only those of edits 2 and 5.
        until(rows, 2);
        assertEquals(Set.of(edits.get(2).toString(), edits.get(5).toString()),
                rows.getValue().stream().map(ImageInfoEntity::getImage_uri).collect(Collectors.toSet()));
    }

    /**
     * Lets the app run until the table holds size rows; if the wait ends without that size, the
     * assert fails the test.
     */
    private static void until(LiveData<List<ImageInfoEntity>> rows, int size) throws Exception {
        Device.runUntil(() -> rows.getValue() != null && rows.getValue().size() == size);
        assertEquals(size, rows.getValue().size());
    }
}
