/*
 * Shows a long crash notice toast from its own thread, using the context held by the given
 * CrashHandler.
 */
package com.drabetro.error;

import android.os.Looper;
import android.widget.Toast;

import com.drabetro.android.R;

class CrashLooperThread extends Thread {

    final CrashHandler crashHandler;

    CrashLooperThread(CrashHandler handler) {
        super();
        crashHandler = handler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread, so one is prepared first; loop() then keeps
        // it running so the toast is shown.
        Looper.prepare();
        // 退出前提示用户
        Toast.makeText(crashHandler.context, R.string.crash_notice, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
    
}
