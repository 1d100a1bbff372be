/*
 * A static, flag-gated wrapper around android.util.Log that can also copy messages into rotating
 * files under the app's files directory. Each level method checks its own flag and passes the
 * message to log(), which splits long text into labelled chunks and hands each piece to
 * writeLog(). writeLog() re-checks the flag for that priority before printing to logcat. File
 * output runs only when fileLogEnabled is set and getInstance has stored a Context, and its file
 * counter is kept in SharedPreferences. All switches are public static booleans that start false,
 * so nothing is printed until a caller sets them.
 */
package com.calldorado.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    /**
     * The performance timer is toggled by each call to {@link #timePerformance(String)}:
     * the first call starts it, the next call logs the elapsed time.
     * <p>
     * //start timer
     * Logger.timePerformance(getClass().toString());
     * //stop timer
     * Logger.timePerformance(getClass().toString());
     */


    public static volatile Logger instance;
    /**
     * Set from the first getInstance call only; writeLog reads it to reach the files directory and
     * SharedPreferences, and turns file logging off when it is null.
     */
    public Context context;
    public static boolean fileLogEnabled;


    public Logger(){

    }

    /**
     * Double-checked lazy creation: the new Logger gets its context before it is published to the
     * volatile field, so a thread that sees a non-null instance also sees its context. The Context
     * passed on later calls is ignored.
     */
    public static Logger getInstance(Context context){
        if(instance == null){
            synchronized (Logger.class){
                if(instance == null){
                    Logger instance = new Logger();
                    instance.context = context;
                    Logger.instance = instance;
                }
            }
        }
        return instance;
    }


    /**
     * These flags are read on every call without locking; debugEnabled covers debug, info and
     * verbose, as well as any priority writeLog does not recognise.
     */
    public static boolean debugEnabled;
    public static boolean performanceEnabled;
    public static boolean errorEnabled;
    public static boolean warnEnabled;
    public static boolean wtfEnabled;



    /**
     * Each level method checks its flag before calling log(). It catches only NullPointerException
     * and prints it rather than passing it to the caller, so other exceptions still propagate.
     */
    public static void errorWithException(String TAG, Exception e, String log) {
        if (errorEnabled)
            try {
                log(Log.ERROR, TAG, log, e);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
    }

    public static void warn(String TAG, String log) {
        if (warnEnabled) {
            try {
                log(Log.WARN, TAG, log, null);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void warnWithException(String TAG, Exception e, String log) {
        if (warnEnabled) {
            try {
                log(Log.WARN, TAG, log, e);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Used for logging error messages
     *
     * @param TAG = Logging class
     * @param log =what is happening? Always an error here
     */
    public static void error(String TAG, String log) {
        if (errorEnabled) {
            try {
                log(Log.ERROR, TAG, log, null);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Used for logging debug messages
     *
     * @param TAG = Logging class
     * @param log =what is happening? Always a debug message
     */
    public static void debug(String TAG, String log) {
        if (debugEnabled) {
            try {
                log(Log.DEBUG, TAG, log, null);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void info(String TAG, String log) {
        if (debugEnabled) {
            try {
                log(Log.INFO, TAG, log, null);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }


    public static void verbose(String TAG, String log) {
        if (debugEnabled) {
            try {
                log(Log.VERBOSE, TAG, log, null);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Used for logging debug messages
     *
     * @param TAG = Logging class
     * @param log =what is happening? Always a debug message and an Exception
     */
    public static void debugWithException(String TAG, Exception e, String log) {
        if (debugEnabled) {
            try {
                log(Log.DEBUG, TAG, log, e);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

        }
    }

    public static long startTimeMillis;
    public static boolean timerRunning;

    /**
     * One static toggle serves every caller, whatever the TAG: calls from two places pair with
     * each other. While performanceEnabled is false the toggle does not move.
     */
    public static void timePerformance(String TAG) {
        if (performanceEnabled) {
            timerRunning = !timerRunning;

            if (timerRunning) {
                startTimeMillis = System.currentTimeMillis();
            } else {
                long endTimeMillis = System.currentTimeMillis();

                // Elapsed time is sent at custom priority 99, which writeLog prints through Log.i
                // only when performanceEnabled is set; equal start and end times produce a warning
                // instead.
                if (endTimeMillis > startTimeMillis) {
                    long duration = endTimeMillis - startTimeMillis;
                    if (duration > 0) {
                        String message = "Performance logging in milis: " + duration + "ms.";
                        log(99, TAG, message, null);
                    } else if (duration == 0) {
                        String smallestDurationMessage = "Performance logging 1 operation is faster than 1 millisecond";
                        log(Log.WARN, TAG, smallestDurationMessage, null);
                    } else {
                        log(Log.ERROR, TAG, "Performance logging failed - negative value", null);
                    }
                } else if (endTimeMillis == startTimeMillis) {
                    String smallestDurationMessage = "Performance logging 2 operation is faster than 1 millisecond";
                    log(Log.WARN, TAG, smallestDurationMessage, null);
                } else {
                    log(Log.ERROR, TAG, "Performance logging failed...negative performance value makes no sense (at least in this universe)", null);
                }

            }
        }
    }

    /**
     * Null and short messages go straight to writeLog; longer ones are cut so that each piece
     * carries at most 3500 characters of the message.
     */
    public static void log(int priority, String TAG, String log, Exception e) {

        // Long messages are split into chunks of 3500 characters
        if (log != null && log.length() > 3500) {
            // Example: a 7001-character message gives chunks = 7000 / 3500 = 2, so three writes
            // labelled 0, 1 and 2 of 2, covering 0-3500, 3500-7000 and the last character. A
            // message of exactly 3500 characters goes out in one write.
            int chunks = (log.length() - 1) / 3500;
            for (int i = 0; i <= chunks; i++) {
                int max = 3500 * (i + 1);
                String chunkMsg = "chunk " + i + " of " + chunks + "";
                chunkMsg += ": ";
                if(i != 0){
                    chunkMsg += "\n";
                }
                if (max >= log.length()) {
                    chunkMsg += log.substring(3500 * i);
                } else {
                    chunkMsg += log.substring(3500 * i, max);
                }
                // The same exception is passed along with every chunk.
                writeLog(priority, TAG, chunkMsg + "\n", e);
            }
        } else {

            writeLog(priority, TAG, log, e);
        }

    }

    /**
     * Prefixes the message with a space and routes it to the matching Log call, re-checking the
     * flag so direct log() calls are gated too. The file step afterwards depends only on
     * fileLogEnabled, so a direct call whose priority flag is off still reaches the file.
     */
    public static void writeLog(int priority, String TAG, String log, Exception e) {
        switch (priority) {
            case Log.DEBUG:
                if (debugEnabled) {
                    Log.d(TAG, " " + log, e);
                }
                break;
            case Log.INFO:
                if (debugEnabled) {
                    Log.i(TAG, " " + log, e);
                }
                break;
            case Log.VERBOSE:
                if (debugEnabled) {
                    Log.v(TAG, " " + log, e);
                }
                break;
            case Log.ASSERT:
                if (wtfEnabled) {
                    Log.wtf(TAG, " " + log, e);
                }
                break;
            case Log.ERROR:
                if (errorEnabled) {
                    Log.e(TAG, " " + log, e);
                }
                break;
            case Log.WARN:
                if (warnEnabled) {
                    Log.w(TAG, " " + log, e);
                }
                break;
            case 99:
                if (performanceEnabled) {
                    Log.i(TAG, " " + log, e);
                }
                break;
            // Any other priority value is printed as verbose when debugEnabled is set.
            default:
                if (debugEnabled) {
                    Log.v(TAG, " " + log, e);
                }
                break;
        }


        if (fileLogEnabled) {
            Logger logger = instance;
            if (logger != null) {

                // Locking on the instance keeps the counter read, the file write and the counter
                // update of two threads from interleaving.
                synchronized (logger) {
                    Context context = logger.context;
                    // A missing context turns file logging off for every later call until
                    // something sets the flag again.
                    if(context == null){
                        fileLogEnabled = false;
                        return;
                    }

                    // The timestamp holds only the time of day, to the millisecond, with no date.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());

                    Date now = new Date(System.currentTimeMillis());
                    String timestamp = format.format(now);

                    SharedPreferences clogpref = context.getSharedPreferences("clogpref", Context.MODE_PRIVATE);
                    int counter = clogpref.getInt("clogCounter", 0);

                    try {
                        String filename = "Clog" + counter;
                        File clogFile = new File(context.getFilesDir() , filename);

                        // The file is opened without append, so each Clog file holds exactly one
                        // entry and overwrites whatever an earlier cycle left there.
                        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(clogFile, false));
                        bufferedWriter.write(timestamp + "; " + "TAG: " + TAG + "; " + "Log message: " + log);
                        bufferedWriter.close();

                        // Log files rotate after 1000 entries
                        counter = counter != 1000 ? counter + 1 : 0;
                        // The counter runs from 0 to 1000 and then wraps: after writing Clog1000
                        // it stores 0, so at most 1001 files exist and the oldest is reused. If
                        // the write throws IOException, the counter is not advanced.
                        clogpref.edit().putInt("clogCounter",counter).commit();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }

                }


            }
        }

    }
}
