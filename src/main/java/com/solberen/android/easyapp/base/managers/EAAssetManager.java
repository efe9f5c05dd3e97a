package com.solberen.android.easyapp.base.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * The Asset Manager handles our file system i/o and caching routines for data in the general
 *  assets folder and also for accessing files from the device's local storage
 */
public class EAAssetManager {


    /**
     * The limit is in bytes, matching sizeOf below.
     */
    private static final int EA_MEMORY_CACHE_SIZE = 1024 * 1024 * 10; // 10MB

    private LruCache<String, Bitmap> mImageMemoryCache;

    public EAAssetManager() {
        mImageMemoryCache = new LruCache<String, Bitmap>(EA_MEMORY_CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The cache's size is in bytes
                return value.getByteCount();
            }
        };
    }

    /**
     * Determines where a file exists
     */
    public static enum FileExists {
        FILE_EXISTS_ASSETS_NEITHER, FILE_EXISTS_ASSETS_BUNDLE_BOTH,
        FILE_EXISTS_ASSETS_ONLY, FILE_EXISTS_BUNDLE_ONLY
    }

    public static String getWebViewBaseURL(String virtualAppId) {
        // Base URL for a virtual app's directory inside the assets folder
        return "file:///android_asset/apps/" + virtualAppId + "/";
    }

    /**
     * The root is joined to "fonts/" without a separator, so it must end with one. Returns null
     * when the .ttf file is absent, and callers must accept null.
     */
    public static Typeface getTypefaceAsTypeface(String rootResourceDirectory, String typefaceName) {
        String fontFilePath = rootResourceDirectory + "fonts/" + typefaceName + ".ttf";

        // check for file
        File fontPath = new File(fontFilePath);
        if (fontPath.exists()) {
            return Typeface.createFromFile(fontPath);
        }

        return null;
    }

    public static Typeface getRegularTypeface(String rootResourceDirectory) {
        return getTypefaceAsTypeface(rootResourceDirectory, "Roboto-Regular");
    }

    public static Typeface getBoldTypeface(String rootResourceDirectory) {
        return getTypefaceAsTypeface(rootResourceDirectory, "Roboto-BoldCondensed");
    }

    /**
     * A null root reads from the packaged assets; any other root reads from local storage. Any
     * IOException, including a missing file, gives null.
     */
    public static String getTextAsString(Context context, String rootResourceDirectory, String filePath) {
    	String returnString = null;
    	// give me the whole file as a string
    	InputStream fileInputStream = null;
    	try {
			
			if (rootResourceDirectory == null) {
				// access general assets folder
				fileInputStream = context.getAssets().open(filePath);
			} else {
				fileInputStream = new FileInputStream(resolveFilePath(rootResourceDirectory, filePath));
			}
    	
	    	int size;
			// The whole file is read in one call sized by available().
			size = fileInputStream.available();
			byte[] buffer = new byte[size]; 
	    	fileInputStream.read(buffer);
	    	returnString = new String(buffer);
    	} catch (IOException e) {
			return returnString;
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	
    	return returnString;
    }
    /**
     * Throws for a null root as well as for a missing file, so the caller's IOException branch
     * turns both into a null result.
     */
    private static File resolveFilePath(String rootResourceDirectory, String filePath) throws FileNotFoundException {
    	if (rootResourceDirectory != null) {
			File fileInDownloadsFolder = new File(rootResourceDirectory + filePath);
			if (fileInDownloadsFolder.exists()) {
				return fileInDownloadsFolder;
			}
		}
		
		throw new FileNotFoundException(rootResourceDirectory + filePath);
    }

    /**
     * The cache key is the image name after the "<va>" substitution. It does not include
     * rootResourceDirectory, so the same name from assets and from storage shares one entry.
     */
    public Bitmap getImageFileAsBitmap(Context context, String rootResourceDirectory, String imageName, String appId)
    {

        // Replace the token for resolvable virtual app identity in the imageName with the app identifier
        imageName = imageName.replace("<va>", appId);

        // We are using a memory cache.
        Bitmap cachedImage = mImageMemoryCache.get(imageName);
        // A recycled bitmap counts as a miss and is decoded again.
        if (cachedImage == null || cachedImage.isRecycled())
        {
            // If it is not cached, allocate the image
            InputStream imageFileAsInputStream = null;
            try
            {
                // A failed decode returns null and is not cached. I/O errors are ignored and also
                // give null.
                if (rootResourceDirectory == null) {
                    imageFileAsInputStream = context.getAssets().open(imageName);
                } else {
                    imageFileAsInputStream = new FileInputStream(resolveFilePath(rootResourceDirectory, imageName));
                }

                // Allocate the image using Java
                cachedImage = BitmapFactory.decodeStream(imageFileAsInputStream);

                // put image in cache
                if (cachedImage != null)
                    mImageMemoryCache.put(imageName, cachedImage);
            }
            // ignore any IO errors
            catch (IOException e)
            {
            }
            // Clean up by closing the inputstream
            finally
            {
                if (imageFileAsInputStream != null)
                    try
                {
                    imageFileAsInputStream.close();
                }
                catch (IOException e)
                {
                }
            }
            // Return the image
            if (cachedImage != null) {
                WeakReference<Bitmap> cachedImageReference =   new WeakReference<Bitmap>(cachedImage);
                return cachedImageReference.get();
            } else {
                return null;
            }
        }
        // Image found in the memory cache
        else
        {
            WeakReference<Bitmap> cachedImageReference =   new WeakReference<Bitmap>(cachedImage);
            return cachedImageReference.get();
        }
    }

}
