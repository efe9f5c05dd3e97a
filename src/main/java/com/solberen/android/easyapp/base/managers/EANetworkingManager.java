/*
 * Serves remote JSON and images to the UI, with in-memory LRU caches in front of one shared
 * asynchronous HTTP client. Image requests look up the bitmap cache by a key from getImageKey and
 * otherwise hand off to ImageDownloader. String requests look up the JSON cache by a key from
 * getJSONKey, otherwise download, cache the raw response, and run JsonResponseHandler off the UI
 * thread to map it onto a widget model class named at call time. A failed parse of fresh data
 * removes its cache entry, so the next request fetches again.
 */
package com.solberen.android.easyapp.base.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.app.EABaseApplication;
import com.solberen.android.easyapp.base.interfaces.EANetworkingManagerPostCallback;
import com.solberen.android.easyapp.base.interfaces.EAWdgetDataJsonResponseCallback;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

/** Private networking tasks for our app. */
public class EANetworkingManager {

	/**
	 * Static, so every manager instance and submitRequest share this one client.
	 */
	private static AsyncHttpClient sClient = new AsyncHttpClient();

    private LruCache<String, String> mJSONMemoryCache;
    private LruCache<String, Bitmap> mImageMemoryCache;

	public EANetworkingManager(Context context) {
		// Heap limit in kilobytes; with a 64 MB heap this is 65536, so the image cache below is
		// bounded at 8192 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        mImageMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache's size is in kilobytes
                return bitmap.getByteCount() / 1024;
            }
        };
        // No sizeOf override here, so the library counts each entry as one: the 64 MB example
        // allows 4096 JSON strings, not 4096 kilobytes.
        mJSONMemoryCache = new LruCache<String, String>(cacheSize / 2);
	}

    public LruCache<String, Bitmap> getImageMemoryCache() {
        return mImageMemoryCache;
    }

    public LruCache<String, String> getJSONMemoryCache() {
        return mJSONMemoryCache;
    }

    public static String getImageKey(String url) {
        // strip off all the non-alphanumeric characters and this will be our key
        String key = null;
        String lowerCaseUrl = null;
        if (url != null && url.length() > 0) {

            lowerCaseUrl = url.toLowerCase(Locale.US);
            key = lowerCaseUrl.replaceAll("[^A-Za-z0-9]", "");

            // keep only the last 62 characters
            if (key.length() > 62) {
                key = key.substring(key.length() - 62);
            }
        }

        return key;
    }

	/**
	 * Sends an asynchronous GET and passes the body to the callback on success; with a null
	 * callback nothing is sent, and failed requests never reach the callback.
	 */
	public static void submitRequest(final EANetworkingManagerPostCallback callback, String postURLString)
	{
        assert postURLString != null;

        // Hit the server
        if (callback != null){
		    sClient.get(postURLString, new AsyncHttpResponseHandler()
		    {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				if (callback != null) {
					callback.receivedPostResponseAsString(response);
				}
			}

		    });
        }
	}

    public void clearMemoryCaches(Context context) {
        mImageMemoryCache.evictAll();
        mJSONMemoryCache.evictAll();

        Log.d(EAConstants.EA_LOG_TAG, "Cleared memory caches");
    }

    /**
     * Keeps the URL from one character after the start of the last "module", so ".../module/7"
     * gives "odule/7"; when "module" is absent, lastIndexOf returns -1 and the whole URL becomes
     * the key. Null or empty gives null.
     */
    public String getJSONKey(String url) {
        String key = null;
        if (url != null && url.length() > 0) {
            key = url.substring(url.lastIndexOf("module") + 1);
        }

        return key;
    }

    public void requestDataAsImage(final Context context, String url, final ImageView imageView, boolean cache) {
        requestDataAsImage(context, url, imageView, cache, RoundedImageView.RowPosition.MIDDLE);
    }

    public void requestDataAsImage(final Context context, String url, final ImageView imageView, boolean cache, RoundedImageView.RowPosition rowPos) {
        // retrieve a bitmap image from memory
        // if it isn't there, hit the network.

        if (context instanceof EABaseApplication) {
            throw new RuntimeException("Should not use Application Context");
        }

        // A null key, from an empty URL, skips the cache lookup and goes straight to the download
        // path.
        String key = getImageKey(url);
        if (key != null) {
            Bitmap cachedImage = mImageMemoryCache.get(key);
            if (cachedImage != null && !cachedImage.isRecycled()) {
                WeakReference<Bitmap> croppedImageReference = new WeakReference<Bitmap>(cachedImage);
                Log.d(EAConstants.EA_LOG_TAG, "Pulled image from memory cache: " + url);

                // The rounded result is only displayed; the cache entry keeps the bitmap it
                // already held under this key.
                if (rowPos != RoundedImageView.RowPosition.MIDDLE) {
                    cachedImage = RoundedImageView.getRoundedCornerBitmap(context, cachedImage, rowPos);
                    croppedImageReference = new WeakReference<Bitmap>(cachedImage);
                }

                // An exception while setting the bitmap is swallowed, and the method still returns
                // without downloading.
                try {
                    imageView.setImageBitmap(croppedImageReference.get());
                } catch (RuntimeException re) {

                }
                return;
            }
        }

        // With no cache hit and no connection, the view is left unchanged.
        if (EAUtils.deviceHasInternetConnection(context)) {
            ImageDownloader imageDL = new ImageDownloader();
            Log.d(EAConstants.EA_LOG_TAG, "Downloaded new image from " + url);
            imageDL.download(context, key, url, imageView, rowPos, this);
        }
    }

    public void requestDataAsString(final Context context, String url, final String moduleDataObjectName, final EAWdgetDataJsonResponseCallback callback, boolean cache, boolean fragmentIsVisible) {

        if (context instanceof EABaseApplication) {
            throw new IllegalArgumentException("Should not use Application Context");
        }

        // The cache flag only gates reading; a successful download is stored whatever its value.
        final String key = getJSONKey(url);
        if (cache && key != null) {
            String cachedString = mJSONMemoryCache.get(key);
            if (cachedString != null) {
                Log.d(EAConstants.EA_LOG_TAG, "Pulled JSON from cache " + url);
                // Cached strings are parsed again on every hit; this task's key stays null, so a
                // failed parse here leaves the entry in place.
                new JsonResponseHandler(moduleDataObjectName, callback).execute(cachedString);
                return;
            }
        }

        if (EAUtils.deviceHasInternetConnection(context)) {
            Log.d(EAConstants.EA_LOG_TAG, "Made download request for JSON from " + url);
            sClient.get(url, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    // Null or empty bodies are dropped silently, so the callback is never called
                    // for them.
                    if (response != null && response.length() > 0) {
                        // With a null key the response is neither cached nor parsed; the user only
                        // sees a toast.
                        if (key == null || response == null) {
                            Toast.makeText(context, "Error retrieving data, please retry.", Toast.LENGTH_LONG).show();
                        } else {
                            // Stored before parsing; giving the task the key lets onPostExecute
                            // remove this entry if parsing fails.
                            mJSONMemoryCache.put(key, response);
                            JsonResponseHandler responseHandlerTask = new JsonResponseHandler(moduleDataObjectName, callback);
                            responseHandlerTask.context = context;
                            responseHandlerTask.key = key;
                            responseHandlerTask.execute(response);
                        }
                    }
                }
            });
        } else {
            Toast.makeText(context, "Remote data not available due to internet connectivity issues", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps one JSON string onto the EAWidget subclass named by modelObjectName in the background,
     * then hands the model, or null on any failure, to the callback on the UI thread.
     */
    class JsonResponseHandler extends AsyncTask<String, Void, EAWidget> {

        private String modelObjectName;
        private EAWdgetDataJsonResponseCallback callback;
        private Context context;
        // The cache key of a fresh response, dropped from the cache when it is not the module's data
        private String key;

        public JsonResponseHandler(String modelObjectName, EAWdgetDataJsonResponseCallback callback) {
            this.modelObjectName = modelObjectName;
            this.callback = callback;
        }

        @Override
        protected EAWidget doInBackground(String... strings) {
            // inflate with JSON
            if (strings[0] != null && strings[0].length() > 0) {
                ObjectMapper objectMapper = new ObjectMapper();
                // JSON properties with no matching field are skipped instead of failing the whole
                // mapping.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // modelObjectName must be the fully qualified name of an EAWidget subclass;
                    // updateData runs here, on the background thread.
                    EAWidget m = (EAWidget) objectMapper.readValue(strings[0], Class.forName(modelObjectName));
                    m.updateData();
                    return m;
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Reached on empty input and after any caught parse, mapping or class lookup error.
            return null;
        }

        @Override
        protected void onPostExecute(EAWidget model) {
            // Only fresh downloads set key, so only their entries are evicted when mapping failed.
            if (model == null && key != null) {
                mJSONMemoryCache.remove(key);
            }
            // Called with a null model too, so the callback has to handle failure.
            callback.dataReceived(model);
        }

        @Override
        protected void onPreExecute() {
            // context is set only for fresh downloads; on cache hits it stays null and this check
            // passes.
            if (context instanceof EABaseApplication) {
                throw new RuntimeException("Should not use base application context.");
            }
        }
    }

}
