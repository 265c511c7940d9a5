package app.activation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;

import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.io.File;

/**
 * The public logger
 */
public enum Logger {

    LOG;

    public SdkInterface sdk;

    Logger() {
        sdk = new SdkInterface();
    }

    public static String simpleName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static String simpleName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /**
     * Requests a media scan for the main log and its four numbered rotations on external storage.
     * Any failure is ignored.
     */
    public static void clearOldLogs(Context c) {
        try {
            scanMediaFile(c, "astSdkLogging.dat");
            scanMediaFile(c, "astSdkLogging.dat.1");
            scanMediaFile(c, "astSdkLogging.dat.2");
            scanMediaFile(c, "astSdkLogging.dat.3");
            scanMediaFile(c, "astSdkLogging.dat.4");
        } catch (Throwable t1) {}
    }

    public static void scanMediaFile(Context c, String str) {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), str);
        if (file.exists()) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            c.sendBroadcast(intent);
        }
    }

    /**
     * Writes the cause chain. Frames shared with the tail of the enclosing trace are folded into
     * "... n more". With 10 frames, of which the last 7 match, 3 are printed followed by "... 7
     * more".
     */
    public static void appendCauses(StringBuilder sb, Throwable th, StackTraceElement[] stack) {
        Throwable e = th;
        StackTraceElement[] stack2 = stack;

        while(true) {
            StackTraceElement[] stack3 = e.getStackTrace();
            int m = stack3.length - 1;
            int n= stack2.length - 1;

            while(m >= 0 && n >= 0) {
                if(stack3[m].equals(stack2[n])) {
                    m--;
                    n--;
                } else {
                    break;
                }
            }

            int common = (stack3.length - 1) - m;

            sb.append("\nCaused by: ");
            sb.append(e);

            for(int i=0 ; i<=m ; i++) {
                sb.append("\n\tat ");
                sb.append(stack3[i]);
            }

            if(common != 0) {
                sb.append("\n\t... ");
                sb.append(common);
                sb.append(" more");
            }

            e = e.getCause();
            if(e == null) {
                return;
            }
            // Each cause is compared with the trace of the throwable it caused.
            stack2 = stack3;
        }
    }

    /**
     * Every piece of output passes through SecureStringGuard.encode before going to the SDK.
     */
    private void appendEncoded(String str) {
        sdk.nb_16(SecureStringGuard.encode(str));
    }

    /**
     * Appends a double to the log
     * 
     * @param d
     *            the double
     * @return self
     */
    public final synchronized Logger appendDouble(double d) {
        appendEncoded(Double.toString(d));
        return this;
    }

    /**
     * Appends a message code to the log. Message codes start with a dollar sign ({@code $})
     * 
     * @param code
     *            the message code number
     * @return self
     */
    public final synchronized Logger appendCode(int code) {
        appendEncoded("$" + code);
        return this;
    }

    /**
     * Appends a long to the log
     * 
     * @param l
     *            the long
     * @return self
     */
    public final synchronized Logger appendLong(long l) {
        appendEncoded(Long.toString(l));
        return this;
    }

    public final synchronized Logger appendSslError(SslError error) {
        appendEncoded(error.getPrimaryError() + ": " + error.toString());
        return this;
    }

    /**
     * Appends an enum string representation to the log
     * 
     * @param e
     *            the enum value
     * @param <E>
     *            the enum class
     * @return self
     */
    public final synchronized <E extends Enum<E>> Logger appendEnum(E e) {
        appendEncoded((e == null) ? "null" : e.toString());
        return this;
    }

    /**
     * Appends some text to the log
     * 
     * @param s
     *            the text
     * @return self
     */
    public final synchronized Logger appendText(String s) {
        appendEncoded(s);
        return this;
    }

    /**
     * Appends a throwable to the log
     * 
     * @param th
     *            the throwable
     * @return self
     */
    public final synchronized Logger appendThrowable(Throwable th) {
        if(th == null) {
            appendEncoded(null);
        } else {
            StringBuilder sb = new StringBuilder();
            // The throwable's monitor is held while its trace and cause are read.
            synchronized(th) {
                sb.append(th.toString());
                StackTraceElement[] stackTrace = th.getStackTrace();
                for(StackTraceElement element : stackTrace) {
                    sb.append("\n\tat ");
                    sb.append(element);
                }
                Throwable cause = th.getCause();
                if(cause != null) {
                    appendCauses(sb, cause, stackTrace);
                }
            }
            appendEncoded(sb.toString());
        }
        return this;
    }

    /**
     * Appends a boolean to the log
     * 
     * @param b
     *            the boolean value
     * @return self
     */
    public final synchronized Logger appendBoolean(boolean b) {
        appendEncoded(Boolean.toString(b));
        return this;
    }

    /**
     * Appends a '\n' to the log and completes the log entry.
     */
    public final synchronized void endLine() {
        sdk.nb_16(SecureStringGuard.encode("\n"));
    }

    public final Logger appendUrl(String url) {
        // The URL is masked by SecureStringGuard before it is encoded.
        appendEncoded(SecureStringGuard.maskUrl(url));
        return this;
    }

    /**
     * Appends an integer to the log
     * 
     * @param i
     *            the integer value
     * @return self
     */
    public final synchronized Logger appendInt(int i) {
        appendEncoded(Integer.toString(i));
        return this;
    }

    /**
     * Appends some text to the log
     * 
     * @param s
     *            the text
     * @return self
     */
    public final synchronized Logger appendRaw(String s) {
        appendEncoded(s);
        return this;
    }

    /**
     * Starts an entry in the log
     * 
     * @param classname
     *            the name of the class which gave the log entry
     * @see Logger#endLine()
     * @return self
     */
    public final synchronized Logger begin(String classname) {
        // Entry header order: "$$", class name, code 10380, thread name, code 10381. Each append
        // takes the lock separately, so another thread's appends may fall between begin and
        // endLine.
        appendEncoded("$$");
        appendEncoded(classname);
        appendCode(10380);
        appendEncoded(Thread.currentThread().getName());
        appendCode(10381);
        return this;
    }

}
