// Stands in for Firebase Storage's StorageReference: a path in the stand-in's one bucket, whose
// file is kept under <firebase.storage.dir>/<bucket>/o/<path>. Its download URL is the file: Uri
// of that file followed by "?alt=media", so that, as with Firebase's download URLs, the object's
// path stands between "appspot.com/o/" and "?alt=".
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandIn;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {

    private static final String BUCKET = "standin.appspot.com";

    private final String path; // "" at the root, else "a/b/c"

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder out = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return new StorageReference(out.toString());
    }

    public StorageReference getRoot() {
        return new StorageReference("");
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(FirebaseStorage.folder(), BUCKET + "/o/" + path);
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) return StandIn.fail(new FileNotFoundException("Object does not exist at location " + this));
        return StandIn.succeed(Uri.fromFile(file).buildUpon().appendQueryParameter("alt", "media").build());
    }

    public UploadTask putBytes(byte[] bytes) {
        UploadTask task = new UploadTask();
        task.copy(new ByteArrayInputStream(bytes), file(), bytes.length, UploadTask.TaskSnapshot::new);
        return task;
    }

    /** Uploads the file or content that uri names. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        try {
            InputStream in;
            long total;
            if ("file".equals(uri.getScheme())) {
                File source = new File(uri.getPath());
                in = new FileInputStream(source);
                total = source.length();
            } else {
                Context context = StandIn.appContext();
                in = context.getContentResolver().openInputStream(uri);
                total = -1;
            }
            task.copy(in, file(), total, UploadTask.TaskSnapshot::new);
        } catch (IOException e) {
            task.fail(e);
        }
        return task;
    }

    public FileDownloadTask getFile(File destination) {
        FileDownloadTask task = new FileDownloadTask();
        try {
            File file = file();
            task.copy(new FileInputStream(file), destination, file.length(), (done, total) -> new FileDownloadTask.TaskSnapshot());
        } catch (FileNotFoundException e) {
            task.fail(new FileNotFoundException("Object does not exist at location " + this));
        }
        return task;
    }

    @Override
    public String toString() {
        return "gs://" + BUCKET + "/" + path;
    }
}
