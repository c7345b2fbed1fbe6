package at.page90.page90_mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import at.page90.page90_mobile.adapter.MenuAdapter;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.main.MainMenu;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.ServerStandIn;

/**
 * Runs each test against its own server stand-in on a free port, with the preferences set as the
 * settings screen would set them, and starts screens the way the app does: MainMenu first, then
 * the intents that the screens start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String KEY = "testkey";
    public static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    protected ServerStandIn server;
    private HttpServer fixed;
    private volatile String fixedAnswer;
    /** The controller of the screen that startNext started last, to pause and resume it. */
    protected static ActivityController<? extends Activity> lastStarted;

    @Before
    public void startServer() throws Exception {
        server = ServerStandIn.start(0, Paths.get("stubs/server/data"));
        setAsTheSettingsScreenWould("127.0.0.1:" + server.port());
        Global.mRequestQueue = null;
        Global.tmpArtikel = null;
        Global.tmpBelegFileBlock = null;
        Global.tmpInventurArtikel = null;
    }

    @After
    public void stopServer() {
        // Cancelled requests deliver nothing, so no answer reaches the next test.
        if (Global.mRequestQueue != null) {
            Global.mRequestQueue.cancelAll(request -> true);
            Global.mRequestQueue.stop();
        }
        server.stop();
        if (fixed != null) fixed.stop(0);
    }

    /**
     * Points the app at a server that answers every request with this body and status 200, for
     * answers that the stand-in never gives. Screens built before keep the server they had.
     */
    protected void answerEveryRequestWith(String body) throws IOException {
        fixedAnswer = body;
        if (fixed == null) {
            fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            fixed.createContext("/", exchange -> {
                byte[] bytes = fixedAnswer.getBytes(StandardCharsets.ISO_8859_1);
                exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            fixed.start();
        }
        preferences().edit().putString("edit_server_address", "127.0.0.1:" + fixed.getAddress().getPort()).commit();
    }

    /** Server, path, http, a key that the stand-in knows and every tile on. */
    static void setAsTheSettingsScreenWould(String server) {
        preferences().edit()
                .putString("edit_server_address", server)
                .putString("edit_server_path", "/")
                .putBoolean("switsch_https", false)
                .putString("accesskey", KEY)
                .putString("edit_name", "Test")
                .putString("edit_year", YEAR)
                .putBoolean("timetracking_visible", true)
                .putBoolean("auftrag_visible", true)
                .putBoolean("Lieferscheine_visible", true)
                .putBoolean("RetourLieferscheine_visible", true)
                .putBoolean("inventur_visible", true)
                .putBoolean("address_visible", true)
                .putBoolean("wareneingang_visible", true)
                .commit();
    }

    protected static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper deliver the server's answers until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives the queue time to send what the screens queued, then delivers the answers. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static MainMenu startMainMenu() {
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    /** Taps the start screen's tile with this label and starts the screen it asks for. */
    protected static Activity tapTile(MainMenu menu, String label) {
        GridView grid = menu.findViewById(R.id.gridviewMenu);
        MenuAdapter tiles = (MenuAdapter) grid.getAdapter();
        for (int i = 0; i < tiles.getCount(); i++) {
            if (tiles.getText(i).equals(label)) {
                grid.performItemClick(null, i, i);
                return startNext();
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Starts the activity that the app asked for next, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        try {
            return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen of this class that the app asked for, passing over the others. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue("no " + type.getSimpleName() + " was started", next != null);
        } while (!next.getComponent().getClassName().equals(type.getName()));
        return start(type, next);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        lastStarted = controller;
        return controller.get();
    }

    /** The items that a list shows. */
    protected static List<Object> items(ListView list) {
        List<Object> shown = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) shown.add(list.getAdapter().getItem(i));
        return shown;
    }

    /** A context menu item chosen on the list row at this position. */
    protected static MenuItem contextItem(int id, ListView list, int position) {
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(list.getChildAt(0), position, position);
            }
        };
    }

    /** What the server holds now: a GET as the app sends it, decoded as the app decodes it. */
    protected String serverGet(String query) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.port() + "/index.php?key=" + KEY + "&" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return URLDecoder.decode(bytes.toString("ISO-8859-1"), "Windows-1252");
        }
    }
}
