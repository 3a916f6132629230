package appbase.studio8.sharelib.preferences;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

/**
 *
 * Utility class for basic file operations.
 *
 */
public class FileStorage {
    private static FileStorage instance = null;
    private Context context;

    /**
     * The first context passed is kept for all later calls, and later contexts are ignored.
     */
    public static FileStorage getInstance(Context context) {
        if (instance == null) {
            instance = new FileStorage(context);
        }
        return instance;
    }

    private FileStorage(Context _context) {
        context = _context;
    }

    /**
     * Checks whether a local directory with the given path exists.
     * If not, it tries to create it.
     */
    public boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (! dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    /**
     * The private files directory for this app.
     */
    public File getFilesDir() {
        return context.getFilesDir();
    }

    /**
     * The absolute path of a local file with the given name.
     */
    public String getFilePath(String name) {
        File filesDir = getFilesDir();
        // The name may contain separators to address files in subdirectories of filesDir.
        return filesDir.toString() + File.separator + name;
    }

    /**
     * Reads the given file from local storage.
     */
    public String readFile(String name) {
        // Returns null on any failure, including a missing file. An empty file gives "". Each line
        // gains '\n', so content without a trailing newline comes back with one.
        String filePath = getFilePath(name);
        File file = new File(filePath);
        StringBuilder text = new StringBuilder();
        String response = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            reader.close();
            response = text.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Writes the given string content to local storage.
     */
    public boolean writeFile(String name, String content) {
        boolean success = false;
        // For names with a subdirectory the parent is created first. For example, "a/b.txt"
        // ensures filesDir/a.
        if (!name.contains(File.separator) || ensureDirectory(getFilePath(name.substring(0, name.lastIndexOf(File.separator))))) {
            try {
                File file = new File(getFilePath(name));
                // An existing file is overwritten, not appended to.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(content.getBytes("utf-8"));
                } finally {
                    fos.close();
                }
                // success is set only once the write and close have both completed.
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
