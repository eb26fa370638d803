package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An image kept in the app's private storage: the file fileName in the app directory
 * directoryName (Context.getDir, e.g. the chat background images/chat_img_bg_saving.png).
 */
public class ImageSaver {

    private final Context context;
    private String directoryName = "images";
    private String fileName = "image.png";

    public ImageSaver(Context context) {
        this.context = context;
    }

    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    /** The stored image, or null when there is none or it cannot be decoded. */
    public Bitmap load() {
        File file = new File(context.getDir(directoryName, Context.MODE_PRIVATE), fileName);
        if (!file.isFile()) return null;
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Stores the image there as PNG (the chat background); false when it could not be written. */
    public boolean save(Bitmap bitmap) {
        File file = new File(context.getDir(directoryName, Context.MODE_PRIVATE), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
