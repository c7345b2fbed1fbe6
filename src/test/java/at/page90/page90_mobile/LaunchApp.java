package at.page90.page90_mobile;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import at.page90.page90_mobile.adapter.MenuAdapter;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.main.MainMenu;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric against a server stand-in already running on this machine
 * (-Dport, default 8080), with the preferences set as the settings screen would, then prints what
 * the start screen shows and writes target/mainmenu.png. Not part of the plain test run:
 * mvn -B -ntp test -Dtest=LaunchApp -Dport=8080
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppTest.setAsTheSettingsScreenWould("127.0.0.1:" + System.getProperty("port", "8080"));
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        for (int i = 0; i < 100 && Global.listArtikelstaemme.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Title: " + menu.getTitle());
        MenuAdapter tiles = (MenuAdapter) ((GridView) menu.findViewById(R.id.gridviewMenu)).getAdapter();
        for (int i = 0; i < tiles.getCount(); i++) System.out.println("Tile: " + tiles.getText(i));
        System.out.println("Article stores from the server: " + Global.listArtikelstaemme.size());

        View root = menu.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/mainmenu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/mainmenu.png");
    }
}
