/*
 * Loads the native library "nb", falling back to a copy extracted by NativeLoader, and builds JNI
 * type descriptors and method signatures from reflection.
 */
package app.activation;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Method;

public final class JniHelper {
    public static boolean loaded = false;

    /**
     * Maps a primitive type name to its JNI descriptor letter, for example "long" to "J" and
     * "boolean" to "Z".
     */
    public static String primitiveDescriptor(String str) {
        if(str.equals("void")) {
            return "V";
        }
        if(str.equals("int")) {
            return "I";
        }
        if(str.equals("byte")) {
            return "B";
        }
        if(str.equals("char")) {
            return "C";
        }
        if(str.equals("boolean")) {
            return "Z";
        }
        if(str.equals("long")) {
            return "J";
        }
        if(str.equals("float")) {
            return "F";
        }
        if(str.equals("double")) {
            return "D";
        }
        if(str.equals("short")) {
            return "S";
        }
        else {
            return "JNI Transalation Error";
        }
    }

    public static void loadNativeLibs(Context c) {
        try {
            // Even after the system load succeeds, libnb2.so and libnb3.so are looked for in the
            // app's native library directory, and NativeLoader extracts copies if either is
            // absent.
            System.loadLibrary("nb");
            loaded = true;
            File nb2 = new File(c.getApplicationInfo().nativeLibraryDir, "libnb2.so");
            if(!nb2.exists()) {
                NativeLoader.extractLibs(c);
            }
            File nb3 = new File(c.getApplicationInfo().nativeLibraryDir, "libnb3.so");
            if(!nb3.exists()) {
                NativeLoader.extractLibs(c);
            }
        } catch(UnsatisfiedLinkError ule) {
            // Fallback loads an extracted copy from the app's private directory; loaded stays
            // false if that also fails.
            if(c == null || !NativeLoader.loadLibrary(c, "nb")) {
                return;
            }
            loaded = true;
        } catch(Throwable mayOccurInTest) {
        }
    }

    public static Object[] describeMethods(Class<?> c) {
        String[] result = new String[3];
        // Builds a signature such as "(IJ)V" for a method taking int and long and returning void;
        // the returned triple holds the class plus the name and signature of the last
        // non-synthetic method visited, or nulls if there is none.
        for(Method m : c.getDeclaredMethods()) {
            if(!m.isSynthetic()) {
                result[1] = m.getName();
                result[2] = "(";
                for(Class<?> pt : m.getParameterTypes()) {
                    result[2] = result[2] + typeDescriptor(pt);
                }
                result[2] = result[2] + ")" + typeDescriptor(m.getReturnType());
            }
        }
        return new Object[] {c, result[1], result[2]};
    }

    public static String typeDescriptor(Class<?> c) {
        if(c.isPrimitive()) {
            return primitiveDescriptor(c.getName());
        }
        // Array names from Class.getName are already in descriptor form, so only the dots change:
        // String[] gives "[Ljava/lang/String;" and String gives "Ljava/lang/String;".
        String replace = c.getName().replace('.', '/');
        if(c.isArray()) {
            return replace;
        }
        return "L" + replace + ";";
    }
}
