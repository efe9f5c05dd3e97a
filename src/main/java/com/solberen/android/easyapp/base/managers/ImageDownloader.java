package com.solberen.android.easyapp.base.managers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/*******************************************************************************
 *
 * ImageDownloader.java - handles downloading bitmap images over HTTP.
 *
 */
public class ImageDownloader {
	/**
	 * Duration of each loading frame in milliseconds; the nine frames below make one loop of 9 ×
	 * 50 = 450 ms.
	 */
	private static final int LOADING_FRAME_TIME = 50;		// Loading frame animation frame rate
	
	/*
	 * Cancel the download for the provided URL
	 * If the urls should match, continue with the existing download
	 * Otherwise, cancel the current download and return "true" since we
	 * want to initiate a new download
	 */
	public static boolean cancelPotentialDownload(String url, ImageView imageView) {
	    // The task is found only through the DownloadedDrawable currently on the view, so once a
	    // bitmap has replaced it no task is found and a new download is always allowed.
	    BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
	
	    if (bitmapDownloaderTask != null) {
	        String bitmapUrl = bitmapDownloaderTask.url;
	        // A task with no url counts as a mismatch and is cancelled.
	        if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
	            // cancel(true) may interrupt the running download; the result then goes to
	            // onCancelled instead of onPostExecute.
	            bitmapDownloaderTask.cancel(true);
	        } else {
	            // The same URL is already being downloaded.
	            return false;
	        }
	    }
	    return true;
	}

	/*
	 * @param imageView any imageView
	 * @return Retrieve the currently active download task (if any) associated with this imageView.
	 * null if there is no such task.
	 */
	public static BitmapDownloaderTask getBitmapDownloaderTask(ImageView imageView) {
	   if (imageView != null) {
	       Drawable drawable = imageView.getDrawable();
	       if (drawable instanceof DownloadedDrawable) {
	           DownloadedDrawable downloadedDrawable = (DownloadedDrawable)drawable;
	           return downloadedDrawable.getBitmapDownloaderTask();
	       }
	    }
	    return null;
	}
	
	/*
	 * Starts an asynchronous download of the image at the given URL into the image view,
	 * showing a loading animation in the meantime.
	 */
	public void download(Context context, String key, String url, ImageView imageView, RoundedImageView.RowPosition rowPos, EANetworkingManager manager) throws OutOfMemoryError{
		// When the same URL is already loading into this view, nothing new is started.
		if (cancelPotentialDownload(url, imageView)) {
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.context = context;
			task.url = url;
			task.key = key;
			task.rowPos = rowPos;
			task.networkingManager = manager;
			// The placeholder holds the task only weakly, and the task holds the view only weakly,
			// so neither keeps the other alive.
			DownloadedDrawable downloadedDrawable = new DownloadedDrawable(context, task);
			if (imageView != null) {
				// The drawable must be on the view before execute, because onPostExecute applies
				// the result only if getBitmapDownloaderTask still finds this task on the view.
				imageView.setImageDrawable(downloadedDrawable);
				downloadedDrawable.start();
				task.execute(url);
			}
		}
	}
	
	public void download(String key, String url, ImageView imageView, EANetworkingManager manager){
		// rowPos is null here, so the bitmap is never rounded; imageView must not be null since
		// its context is read first.
		download(imageView.getContext(), key, url, imageView, null, manager);
	}
	
	/**
	 * Looping loading animation that also links an image view to the task filling it.
	 */
	public class DownloadedDrawable extends AnimationDrawable {
		private final WeakReference<BitmapDownloaderTask> bitmapDownloaderTaskReference;
		
		public DownloadedDrawable(Context c, BitmapDownloaderTask bitmapDownloaderTask) {
			Resources source = c.getResources();
			this.addFrame(source.getDrawable(R.drawable.loading), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_1), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_2), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_3), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_4), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_5), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_6), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_7), LOADING_FRAME_TIME);
			this.addFrame(source.getDrawable(R.drawable.loading_8), LOADING_FRAME_TIME);
			this.setOneShot(false);
			bitmapDownloaderTaskReference =
				new WeakReference<BitmapDownloaderTask>(bitmapDownloaderTask);
	    }
		
		public BitmapDownloaderTask getBitmapDownloaderTask() {
	        return bitmapDownloaderTaskReference.get();
	    }
	}
	
	public class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
	    private String url;
	    private String key;
	    private RoundedImageView.RowPosition rowPos;
	    private EANetworkingManager networkingManager;
	    private Context context;
	    private final WeakReference<ImageView> imageViewReference;
	
	    public BitmapDownloaderTask(ImageView imageView) {
	        imageViewReference = new WeakReference<ImageView>(imageView);
	    }
	    
	    /*
	     * Perform a network operation to retrieve a bitmap over http
	     */
	    @Override
	    protected Bitmap doInBackground(String... params) {
	    	url = params[0]; // persist this so we can make it safe later
	    	Bitmap bitmapFromService = null;
	    	try{
	    		bitmapFromService = downloadBitmap(params[0]);
	    	} catch(OutOfMemoryError e){
	    		// On OutOfMemoryError the result is null, so onPostExecute shows the "no image"
	    		// bitmap.
	    		return bitmapFromService;
	    	}
	    	// MIDDLE rows keep square corners; only the other row positions are rounded.
	    	if(bitmapFromService != null && rowPos != null && context != null && rowPos != RoundedImageView.RowPosition.MIDDLE){
	    		bitmapFromService = RoundedImageView.getRoundedCornerBitmap(context, bitmapFromService, rowPos);
	    	}
	    	
	    	return bitmapFromService;
	    }
	    
	    /*
	     * Cancellation means we won't ever NEED the image. Recycle the old bitmap
	     */
	    @Override
	    protected void onCancelled(Bitmap bitmap){
	    	Log.d(EAConstants.EA_LOG_TAG,"Recycled cancelled async task bitmap");
	    	// Guards against recycling a bitmap twice.
	    	if(bitmap != null && !bitmap.isRecycled()){
	    		bitmap.recycle();
	    	}
	    	return;
	    }
	
	    /*
	     * If the image view reference isn't null
	     * 		If the network operation was successful, set the bitmap
	     * 		Otherwise, set an "image not available" image
	     * If the image view reference is null, recycle the bitmap
	     */
	    @Override
	    protected void onPostExecute(Bitmap bitmap) {
	        // A cancelled task never touches the view or the cache.
	        if (isCancelled()) {
	            return;
	        }
	        if (bitmap != null && !bitmap.isRecycled()) {
	        	if (imageViewReference != null) {
		            ImageView imageView = imageViewReference.get();
		            BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
		            // Change bitmap only if this process is still associated with it
		            if (this == bitmapDownloaderTask) {
		                if(key != null){
		            		// The cache is filled only by the task still attached to the view,
		            		// under the caller's key.
		            		networkingManager.getImageMemoryCache().put(key, bitmap);
		            	} else {
		            		Log.e(EAConstants.EA_LOG_TAG, "BitmapDL Task: Key was null");
		            	}
		            	try{
		            		imageView.setImageBitmap(bitmap);
		            	} catch(RuntimeException e){
		            		// ignored, the view is still invalidated below
		            	}
		            	try{
		            		imageView.postInvalidate();
		            	} catch(IllegalStateException e) {
		            		// ignored
		            	} catch(RuntimeException e){
		            		assert(false);
		            	}
		            }
	        	} else {
	        		Log.e(EAConstants.EA_LOG_TAG, "Recycled from async task. ImageReference was null.");
	        		if(!bitmap.isRecycled()){
	            		bitmap.recycle();
	            	}
	            }
	        } else {
	        	if(imageViewReference != null) {
	        		// Failed downloads, decode failures and out-of-memory all end here with the
	        		// bundled "no image" bitmap.
	        		Bitmap bitmapNoImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.noimage);
	        		try{
	        			imageViewReference.get().setImageBitmap(bitmapNoImage);
	        		} catch(RuntimeException e){
	        			// ignored, the view may no longer be available
	        		}
	        	}
	        	
	        	if(bitmap != null && bitmap.isRecycled()){
	        		Log.e(EAConstants.EA_LOG_TAG, "BitmapDLTask: bitmap was recycled");
	        	}
	        	return;
	        }
	    }
	}
	
    private Bitmap downloadBitmap(String url) {
        // A new client per download, closed in the outer finally, so tasks share no connection
        // state.
        final AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        final HttpGet getRequest = new HttpGet(url);
        boolean mustBeRecycled = false;
        Bitmap bitmapToReturn = null;

        try {
            HttpResponse response = client.execute(getRequest);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any status but 200 returns null without reading the body.
            if (statusCode != HttpStatus.SC_OK) {
                Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
                return null;
            }
                
            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent(); 
                    // decodeStream returns null for data it cannot decode, which callers treat
                    // like a failed download.
                    bitmapToReturn = BitmapFactory.decodeStream(inputStream);
                } catch(OutOfMemoryError e){
                	if(mustBeRecycled && !bitmapToReturn.isRecycled()){
                		bitmapToReturn.recycle();
                	}
                	String errorMessage = "Ran out of memory downloading image";
            		Log.e(EAConstants.EA_LOG_TAG, errorMessage);
            		// Rethrown so doInBackground's handler turns it into a null result.
            		throw e;
            	} finally {
                    if (inputStream != null) {
                        inputStream.close();  
                    }
                    // Consuming the entity releases the connection even when decoding failed; an
                    // IOException from here or from close reaches the outer catch.
                    entity.consumeContent();
                }
            }
        } catch (IOException e) {
            // Aborting releases the request's connection after an I/O failure.
            getRequest.abort();
            Log.w("ImageDownloader", "IOError while retrieving bitmap from " + url);
            return null;
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return bitmapToReturn;
    }
}
