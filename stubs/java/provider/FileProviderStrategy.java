// Stand-in for AndroidX FileProvider.SimplePathStrategy: named roots of an authority, and the
// file behind a content URI built from them.
package provider;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class FileProviderStrategy {
    public final String authority;
    public final HashMap roots = new HashMap();

    public FileProviderStrategy(String authority) {
        this.authority = authority;
    }

    public static boolean belongsToRoot(String filePath, String rootPath) {
        if (rootPath.endsWith("/")) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }
        return filePath.equals(rootPath) || filePath.startsWith(rootPath + '/');
    }

    /** Reverses the URI built from a root name and the path under it: "/history/a%20b.log". */
    public File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        int split = path.indexOf('/', 1);
        File root = (File) roots.get(Uri.decode(path.substring(1, split)));
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file;
        try {
            file = new File(root, Uri.decode(path.substring(split + 1))).getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + uri);
        }
        if (!belongsToRoot(file.getPath(), root.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }
}
