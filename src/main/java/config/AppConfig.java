package config;

import android.content.SharedPreferences;

/**
 * App-wide settings; the Application sets them as it starts.
 */
public class AppConfig {
    public static SharedPreferences sharedPreferences;
}
