/*
 * Firebase Analytics backend for Analysis: init obtains the FirebaseAnalytics instance, and the
 * send overloads wrap up to two values in a Bundle under the keys "p1" and "p2". Each send is
 * silently dropped until init has run.
 */
package com.telmevia.coloringbook.events;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalysisFirebase implements IAnalysis {
    private FirebaseAnalytics fba;

    @Override
    public void init(Application application) {
        fba = FirebaseAnalytics.getInstance(application);
    }

    @Override
    public void send(String event) {
        if (fba != null) fba.logEvent(event, new Bundle());
    }

    @Override
    public void send(String event, String param1) {
        if (fba != null) {
            Bundle params =new Bundle();
            params.putString("p1", param1);
            fba.logEvent(event, params);
        }
    }

    @Override
    public void send(String event, String param1, String param2) {
        if (fba != null) {
            Bundle params =new Bundle();
            params.putString("p1", param1);
            params.putString("p2", param2);
            fba.logEvent(event, params);
        }
    }

    /**
     * Empty body; Analysis converts ints to strings before forwarding, so events from it never
     * arrive here.
     */
    @Override
    public void send(String event, int param1) {

    }
}
