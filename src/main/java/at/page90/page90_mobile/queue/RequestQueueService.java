package at.page90.page90_mobile.queue;

import android.app.IntentService;
import android.content.Intent;

import at.page90.page90_mobile.main.Global;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class RequestQueueService extends IntentService {

    public RequestQueueService() {
        // Used to name the worker thread, important only for debugging.
        super("RequestQueueService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

            // Instantiate the cache
            Cache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap

            // Set up the network to use HttpURLConnection as the HTTP client.
            Network network = new BasicNetwork(new HurlStack());

            // Instantiate the RequestQueue with the cache and network, unless a screen already
            // has, so no running queue is left behind.
            if (Global.mRequestQueue == null) {
                Global.mRequestQueue = new RequestQueue(cache, network);

                // Start the queue
                Global.mRequestQueue.start();
            }
    }
}
