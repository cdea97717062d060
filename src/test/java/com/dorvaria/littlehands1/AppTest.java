/*
 * Robolectric tests that check two things: the app's static context is the running application,
 * and CustomAPEZProvider serves expansion-file entries through the content resolver. Zips are
 * written where the provider looks, then read back by URI.
 */
package com.dorvaria.littlehands1;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsAsTheApplication() {
        assertSame(RuntimeEnvironment.getApplication(), ApplicationClass.getContext());
    }

    @Test
    public void servesExpansionEntriesPatchFirst() throws Exception {
        Robolectric.setupContentProvider(CustomAPEZProvider.class);
        String pkg = "com.dorvaria.littlehands1";
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg);
        dir.mkdirs();
        // The file names use version 1, which must equal the version the provider looks for. Main
        // holds a/x.txt and b.txt, while patch holds only b.txt, so b.txt must come from patch and
        // a/x.txt must fall back to main.
        zip(new File(dir, "main.1." + pkg + ".obb"), "main ", "a/x.txt", "b.txt");
        zip(new File(dir, "patch.1." + pkg + ".obb"), "patch ", "b.txt");
        assertEquals("main a/x.txt", read("a/x.txt"));
        assertEquals("patch b.txt", read("b.txt"));
        // A name found in neither file surfaces as FileNotFoundException from openInputStream.
        assertThrows(FileNotFoundException.class, () -> read("c.txt"));
    }

    private static void zip(File file, String text, String... names) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is the prefix plus its own name, e.g. "patch b.txt", so the
                // text read back shows which file served it.
                out.write((text + name).getBytes());
            }
        }
    }

    private static String read(String path) throws Exception {
        // The URI path, minus its leading slash, is taken as the zip entry name.
        Uri uri = Uri.parse("content://" + CustomAPEZProvider.AUTHORITY + "/" + path);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes());
        }
    }
}
