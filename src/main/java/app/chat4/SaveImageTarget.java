/*
 * A Glide target that saves a loaded bitmap as a PNG under DCIM/Camera/<app name> in public
 * external storage. It then shows a toast and asks the media scanner to index the file. The target
 * size comes from the constructor.
 */
package app.chat4;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.io.File;
import java.io.FileOutputStream;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SaveImageTarget extends SimpleTarget {
    public final DownloadImageClickListener owner;

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Bitmap bmp = (Bitmap) resource;

        // The folder name is the app_name string, read through the owner adapter's context.
        String basePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).toString() + "/Camera/" + owner.adapter.context.getString(R.string.app_name);

        File dirs = new File(basePath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        // The name comes from the current clock in milliseconds; for example, a clock of 123 gives
        // image_123.png.
        String file_name = "image_" + System.currentTimeMillis() + ".png";

        File file = new File(dirs, file_name);

        // A file with the same name is deleted first, so it is overwritten.
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();

            // The toast and the media scan come only after the stream is flushed and closed
            // without error.
            UtilActivity.showPlainToast(owner.adapter.activity, owner.adapter.context.getString(R.string.image_saved));

            MediaScannerConnection.scanFile(owner.adapter.context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
        } catch (Exception e) {
            // On failure the error is printed, with no toast and no scan.
            e.printStackTrace();
        }
    }

    public SaveImageTarget(DownloadImageClickListener owner, int x, int y) {
        // x and y are the width and height Glide loads the bitmap at.
        super(x, y);
        this.owner = owner;
    }
}
