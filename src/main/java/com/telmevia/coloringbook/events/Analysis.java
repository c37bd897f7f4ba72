/*
 * Singleton fan-out for analytics: init registers the Firebase backend and initialises it, then
 * each send overload forwards the event to every registered backend. Calls to send before init
 * reach no backend, since the list starts empty.
 */
package com.telmevia.coloringbook.events;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class Analysis {
    private final static Analysis analysis = new Analysis();
    private final List<IAnalysis> platform = new ArrayList<>();

    public static Analysis get() {
        return analysis;
    }

    public void init(Application application) {
        // Each call appends another Firebase backend, so a second init makes every later event go
        // out twice.
        platform.add(new AnalysisFirebase());
        for (IAnalysis ia : platform) {
            ia.init(application);
        }
    }

    public void send(String event) {
        for (IAnalysis ia : platform) {
            ia.send(event);
        }
    }

    public void send(String event, String param1) {
        for (IAnalysis ia : platform) {
            ia.send(event, param1);
        }
    }

    public void send(String event, String param1, String param2) {
        for (IAnalysis ia : platform) {
            ia.send(event, param1, param2);
        }
    }

    public void send(String event, int param1) {
        for (IAnalysis ia : platform) {
            // The int is converted here, so backends receive it through their two-String overload
            // and their own int overload is not called.
            ia.send(event, String.valueOf(param1));
        }
    }
}
