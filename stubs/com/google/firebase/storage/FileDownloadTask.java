// Stands in for Firebase Storage's FileDownloadTask: the copy of a stored file out of the
// stand-in's bucket folder into a local file.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask() {
    }

    /** How far the download is. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
