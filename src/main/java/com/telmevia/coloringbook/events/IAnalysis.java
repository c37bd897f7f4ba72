/*
 * Declares what an analytics backend offers: init with the Application, then events with no
 * parameter, one or two string parameters, or one int parameter.
 */
package com.telmevia.coloringbook.events;

import android.app.Application;

/**
 * One analytics backend behind Analysis.
 */
public interface IAnalysis {
    void init(Application application);

    void send(String event);

    void send(String event, String param1);

    void send(String event, String param1, String param2);

    void send(String event, int param1);
}
