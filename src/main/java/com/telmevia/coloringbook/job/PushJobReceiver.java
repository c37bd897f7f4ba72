/*
 * A broadcast receiver whose onReceive does nothing with any intent it gets.
 */
package com.telmevia.coloringbook.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushJobReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
    }
}
