/*
 * Static file helpers with no shared state: getTempFile names a JPEG file in the app cache,
 * getFilePath turns a picked Uri into a filesystem path, and the serialize pair turns a
 * Serializable object into bytes and back. getTempFile reads AppContext.applicationContext, so
 * that must be set before it is called.
 */
package com.draledex.dottreasure.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.draledex.dottreasure.base.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Files: temp files for the camera, paths of picked files, and beans to and from BLOBs.
 */
public class FileUtil {
    public enum FileType {
        IMG
    }

    public static File getTempFile(FileType type) {
        // The external cache is preferred, but it is null when shared storage is unavailable, so
        // the internal cache is the fallback.
        File dir = AppContext.applicationContext.getExternalCacheDir();
        if (dir == null) {
            dir = AppContext.applicationContext.getCacheDir();
        }
        dir.mkdirs();
        // Gives a name like IMG_<millis>.jpg; only the path is made here, not the file.
        return new File(dir, type.name() + "_" + System.currentTimeMillis() + ".jpg");
    }

    // 输入文件路径
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content Uri is looked up in the media DATA column; a null cursor falls back to the
        // Uri's own path, and an empty cursor gives null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static byte[] serializableObject(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object unSerializableObject(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
