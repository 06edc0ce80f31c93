/*
 * Ends the app at once by killing its own process.
 */
package app.pooja.list;

import android.os.Process;

/** Ends the app when the list is left. */
public class ExitHandler {
    public static void onExit() {
        Process.killProcess(Process.myPid());
    }
}
