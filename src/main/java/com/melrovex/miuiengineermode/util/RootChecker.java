/*
 * Detects root access by starting su, writing id and exit to its input, and checking whether the
 * first output line contains uid=0. A failed start, an exception, no output or any other uid
 * returns false, and the finally block destroys a started process.
 */
package com.melrovex.miuiengineermode.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class RootChecker {

    // Runs "id" through su and reports whether the shell answered as uid 0
    public static boolean isRooted(Context context) {

        Process process = null;
        BufferedWriter os = null;

        try {
            // exec throws when su cannot be started, which the catch turns into false.
            process = Runtime.getRuntime().exec("su");
            os = new BufferedWriter(new OutputStreamWriter(process.getOutputStream(), "UTF-8"));
            BufferedReader is = new BufferedReader(new InputStreamReader(process.getInputStream()));
            os.write("id\n");
            // exit ends the su shell once id has printed its line.
            os.write("exit\n");
            os.flush();
            String result = is.readLine();
            // Output such as "uid=0(root) gid=0(root)" passes; a null line means the shell closed
            // without printing anything.
            if (result == null || !result.contains("uid=0")) return false;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (process != null) {
                    process.destroy();
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
