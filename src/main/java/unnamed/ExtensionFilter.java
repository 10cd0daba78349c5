/*
 * Accepts file names ending in a dot and the given extension; the directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 扩展名过滤器类
 */
public final class ExtensionFilter implements FilenameFilter {

    private final String extension;

    public ExtensionFilter(String extension) {
        this.extension = extension;
    }

    public boolean accept(File file, String fileName) {
        // The match is case-sensitive: with "png", "a.png" passes but "a.PNG" does not.
        return fileName.endsWith("." + this.extension);
    }
}
