/*
 * Records any uncaught exception as a crash log and then restarts the process. The single shared
 * instance is installed by init, which keeps the context and the default handler that was set
 * before it. Every later uncaught throwable reaches uncaughtException, which calls handleException
 * to start a CrashLooperThread, gather package and Build fields into deviceInfo, and write the
 * log. After a three-second pause it may relaunch the app, starts or stops PushService to match
 * the push setting, finishes tracked activities and exits. init must run before any crash, because
 * every later step reads the stored context.
 */
package com.drabetro.error;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.drabetro.service.njdaily.PushService;
import com.drabetro.util.ActivityUtils;
import com.drabetro.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * The handler that was in place before init. It is reached only when handleException returns
     * false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    Context context;
    /**
     * Maps string keys to string values and is written out as key=value lines. Entries are
     * overwritten on each collection but are never cleared.
     */
    private Map deviceInfo = new HashMap();
    /**
     * Gives log names to one-second precision, so two crashes in the same second produce the same
     * file name.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    private boolean handleException(Throwable throwable) {
        // Only a null throwable returns false here; any other input goes through the logging path.
        if (throwable == null) {
            return false;
        }
        new CrashLooperThread(this).start();
        collectDeviceInfo(context);
        saveCrashLog(throwable);
        return true;
    }

    /**
     * Builds the log text from the device lines followed by the stack traces. Returns the
     * generated file name, or null if creating or writing the file threw.
     */
    private String saveCrashLog(Throwable throwable) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Object object : deviceInfo.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            stringBuffer.append(key + "=" + value + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        // Each cause is printed again as its own full trace, walking the chain until getCause
        // returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        stringBuffer.append(writer.toString());
        String fileName = null;
        try {
            fileName = "crash-" + dateFormat.format(new Date()) + ".log";
            // The file is written only when external storage is mounted. Otherwise nothing is
            // written, but the already generated name is still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//有SD卡，保存到SD卡
                String path = Environment.getExternalStorageDirectory() + "/njdaily/crash/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(stringBuffer.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            // A failure in mkdirs' follow-up open, in write or in close lands here and makes the
            // result null.
            fileName = null;
        }
        return fileName;
    }

    public void init(Context context) {
        this.context = context;
        // Saved before the replacement so that the earlier handler stays reachable.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as the literal text "null".
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }

        // Reads every declared field of Build by reflection; get(null) works for static fields.
        // Any field that throws, including one whose value is null and so fails on toString, is
        // silently left out.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns true for every non-null throwable, so the previous handler runs
        // only for a null one. Every real crash takes the restart path below.
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // Waits three seconds before restarting; an interrupt only cuts the wait short.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }

            if (CommonUtils.shouldRestartApp(context)) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(20);
                // Relaunches only if the top activity of the first listed task belongs to the
                // app's own package. NEW_TASK is set because the start comes from a non-activity
                // context.
                if ("com.drabetro.njdaily".equals(runningTaskInfos.get(0).topActivity.getPackageName())) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.drabetro.njdaily");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            if (CommonUtils.isPushEnabled(context)) {
                PushService.start(context.getApplicationContext());
            } else {
                PushService.stop(context.getApplicationContext());
            }
            // Finishes the tracked activities first, then ends the process with exit status 1.
            ActivityUtils.finishAll();
            System.exit(1);
        }
    }
}
