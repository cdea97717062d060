// Stand-in for APEZProvider of Google's APK expansion zip library, which no registry here serves:
// hands out, read-only, the entries of the app's main and patch expansion files (zip .obb files).
package com.android.vending.expansion.zipfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class APEZProvider extends ContentProvider {
    public abstract String getAuthority();

    @Override
    public boolean onCreate() {
        return true;
    }

    // 패치 파일의 항목이 메인 파일의 같은 항목보다 우선
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Context context = getContext();
        String pkg = context.getPackageName();
        String path = uri.getPath().substring(1);
        try {
            int version = context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
            File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg);
            for (String kind : new String[] {"patch", "main"}) {
                File obb = new File(dir, kind + "." + version + "." + pkg + ".obb");
                if (!obb.exists()) continue;
                try (ZipFile zip = new ZipFile(obb)) {
                    ZipEntry entry = zip.getEntry(path);
                    if (entry == null) continue;
                    File copy = File.createTempFile("apez", null, context.getCacheDir());
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
                    copy.delete();
                    return fd;
                }
            }
        } catch (Exception e) {
            throw new FileNotFoundException(e.toString());
        }
        throw new FileNotFoundException(path);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This stub always returns null, unlike the library's APEZProvider, which answers a query
        // with a cursor describing the expansion zip entries.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
