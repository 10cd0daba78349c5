/*
 * Checks ApkExternalInfoTool.copyZipComment on two small zips made in a temporary folder. The
 * source's comment must replace the target's, and the target must still open as a zip with its
 * entry listed.
 */
package com.qq.compoment.prism.server.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The channel comment of a downloaded apk is carried into the apk that is installed. */
public class ApkExternalInfoToolTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiesTheZipCommentAndKeepsTheTargetReadable() throws IOException {
        // Both zips hold the same single entry and differ only in their comments, so
        // "channel=1024" read from the target can only have come from the source.
        File source = zip("source.apk", "channel=1024");
        File target = zip("target.apk", "old");

        ApkExternalInfoTool.copyZipComment(source.getPath(), target.getPath());

        ZipFile zip = new ZipFile(target);
        assertEquals("channel=1024", zip.getComment());
        assertNotNull(zip.getEntry("classes.dex"));
        zip.close();
    }

    private File zip(String name, String comment) throws IOException {
        File file = folder.newFile(name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry("classes.dex"));
        out.write(new byte[] {1, 2, 3});
        out.closeEntry();
        // ZipOutputStream writes the comment into the end-of-central-directory record when the
        // stream closes, which is where ZipFile.getComment reads it.
        out.setComment(comment);
        out.close();
        return file;
    }
}
