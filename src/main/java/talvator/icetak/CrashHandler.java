package talvator.icetak;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends an uncaught exception to crash.log in the files folder, then hands it to the handler
 * that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            out.println(new Date() + " " + thread.getName());
            e.printStackTrace(out);
        } catch (Exception ex) {
            Log.e("CrashHandler", "unable to write crash.log", ex);
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
