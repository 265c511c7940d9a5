/*
 * Copies native libraries out of the installed APK into a private directory named after the app's
 * version code and loads them with System.load. extractLibs does the copying at most once per
 * process, guarded by the static loaded flag. loadLibrary calls it only when the wanted file is
 * missing.
 */
package app.activation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLoader {
    public static boolean loaded = false;

    /**
     * Deletes each direct entry of the directory and then the directory itself; exceptions are
     * swallowed so cleanup never aborts the caller.
     */
    public static void deleteRecursive(File f) {
        try {
            File[] files = f.listFiles();
            if(files != null) {
                for(File c : files) {
                    c.delete();
                }
            }
            f.delete();
            return;
        } catch(Exception ignored){
        }
    }

    public static boolean extractLibs(Context c) {
        // Set before any work, so every later call returns false, whether the first extraction
        // succeeded or failed.
        if(loaded) {
            return false;
        }

        loaded = true;

        File dirLibs = getLibDir(c);
        // Starts from an empty directory so files from an earlier partial extraction do not
        // remain.
        deleteRecursive(dirLibs);

        try {
            ApplicationInfo ai = c.getApplicationInfo();
            ZipFile zipFile = new ZipFile(new File(ai.sourceDir), ZipFile.OPEN_READ);
            // Copies the first three names in NativeLibNames.NAMES; a missing entry for any of
            // them deletes the whole directory and returns false.
            for(int i = 0; i < 3; i++) {
                String name = NativeLibNames.NAMES[i];
                String cpuAbi = Build.CPU_ABI;
                // Any ABI containing "armeabi", such as "armeabi-v7a", reads from the armeabi
                // folder, so the path for "nb" becomes "lib/armeabi/libnb.so".
                if(cpuAbi.contains("armeabi")) {
                    cpuAbi = "armeabi";
                }

                String libJarPath = "lib/" + cpuAbi + "/" + System.mapLibraryName(name);
                ZipEntry zipEntry = zipFile.getEntry(libJarPath);
                if(zipEntry == null) {
                    zipFile.close();
                    deleteRecursive(dirLibs);
                    return false;
                }
                File outputFile = getLibFile(c, name);
                assert !outputFile.exists();
                try {
                    if(!outputFile.createNewFile()) {
                        throw new IOException();
                    }
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        inputStream = zipFile.getInputStream(zipEntry);
                        fileOutputStream = new FileOutputStream(outputFile);
                        byte[] bArr = new byte[16384];
                        // Copies in 16 KiB chunks until read returns -1 at end of stream.
                        while(true) {
                            int readBytes = inputStream.read(bArr);
                            if(readBytes <= 0) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, readBytes);
                        }
                    } finally {
                        // The nested finally closes the output stream even when closing the input
                        // stream throws.
                        if(inputStream != null) {
                            try {
                                inputStream.close();
                            } finally {
                                if(fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                            }
                        } else if(fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    }
                    // Readable and executable by everyone and writable by the owner, so
                    // System.load can map the file.
                    outputFile.setReadable(true, false);
                    outputFile.setExecutable(true, false);
                    outputFile.setWritable(true);
                } catch(IOException e) {
                    // Removes the partial file and rethrows, so the outer catch deletes the
                    // directory and the method returns false.
                    if(outputFile.exists()) {
                        outputFile.delete();
                    }
                    zipFile.close();
                    throw e;
                }
            }

            zipFile.close();
            return true;
        } catch(IOException e) {
            deleteRecursive(dirLibs);
            return false;
        }
    }

    public static boolean loadLibrary(Context c, String name) {
        assert c != null;
        File libFile = getLibFile(c, name);
        if(!libFile.exists()) {
            // A failed or already attempted extraction makes this return false without trying
            // System.load.
            if(!extractLibs(c)) {
                return false;
            }
        }
        try {
            System.load(libFile.getAbsolutePath());
            return true;
        } catch(UnsatisfiedLinkError kve) {
            return false;
        }
    }


    public static int getVersionCode(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch(PackageManager.NameNotFoundException nnfe) {
            // Falls back to 0, which gives the directory name "lib-0".
            return 0;
        }
    }

    public static File getLibFile(Context c, String name) {
        return new File(getLibDir(c), System.mapLibraryName(name));
    }

    public static File getLibDir(Context c) {
        // The version code in the name keeps libraries from different app versions in separate
        // directories.
        return c.getDir("lib-" + getVersionCode(c), Context.MODE_PRIVATE);
    }
}
