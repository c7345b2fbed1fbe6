package at.page90.page90_mobile.main;

import android.app.Application;
import android.content.Context;

/**
 * The application object named in the manifest. It keeps the application context, so Global's
 * preference getters and field initialisers can reach the preferences without an activity.
 */
public class page90_menu extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        page90_menu.context = getApplicationContext();
    }

    public static Context getAppContext() {
        return page90_menu.context;
    }
}
