package com.drabetro.error;

import android.os.Looper;

class CrashLooperThread extends Thread {

    final CrashHandler crashHandler;

    CrashLooperThread(CrashHandler handler) {
        super();
        crashHandler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Looper.loop();
    }
    
}
