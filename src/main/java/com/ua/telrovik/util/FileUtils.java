package com.ua.telrovik.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.util.Media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileUtils {

	public enum FileFromSuffix {
		GENERAL,
		POST,
		EDIT_PROFILE,
		SHARE,
		EDIT_PROFILE_THUMBNAIL,
		UPLOADING_TEMP,
		POST_FILTER_THUMBNAIL,
		MAP_IMAGE;
	}

	public static final String FILE_PREFIX = "underarmour";

	/**
	 * Children are deleted before their directory because File.delete() fails on a non-empty
	 * directory. Failures are not reported.
	 */
	public static void deleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            deleteRecursive(child);

	    fileOrDirectory.delete();
	}

	/**
	 * Deletes all files and directories held in the application cache.
	 * @param context The application context to pull cache file location information from
	 */
	public static void clearCache(Context context) {
	    // The cache directory itself is deleted along with its contents.
	    deleteRecursive(context.getCacheDir());
	}

	/**
     * Method to clear all image cache files
     * @param context
     */
    public static void clearImageCache(Context context) {
        // Removes only top-level files; subdirectories and their contents are kept.
        File dir = context.getCacheDir();
        if(dir.isDirectory()) {
            File[] files = dir.listFiles();
            int i=0;
            while(i<files.length) {
            	File file = files[i];
                if (!file.isDirectory()) {
                	file.delete();
                }
                i++;
            }
        }
    }

	/**
	 * Deletes each file from the cache that has been created for this application.
	 * @param listOfTempFiles A list of Uri objects that point to files residing on the device.
	 */
	public static void deleteTempFiles(List<Uri> listOfTempFiles) {
		for (Uri file : listOfTempFiles) {
			deleteTempFile(file);
		}
	}

	/**
	 * Deletes a file at the uri location.
	 * @param file The uri for the file.
	 */
	public static void deleteTempFile(Uri file) {
		// Only the Uri's path is used, taken as a local file path.
		File tempFile = new File(file.getPath());
		deleteTempFile(tempFile);
	}

	/**
	 * Deletes the temporary file
	 * @param file The file to be deleted
	 */
	public static void deleteTempFile(File file) {
		// The result of delete() is not checked, so a missing file is not an error.
		file.delete();
	}

	// CACHING

    /**
     * Saves a stream as a file with the extension "ua" in the application cache directory.
     * @param context The app context space used for file i/o. This should be the application context.
     * @param suffix The suffix to set on the file
     * @param outgoingStream Input stream of the bytes to save as a file. This will be closed after this method.
     * @param shouldAddTimeStamp true to add the current time to the file name
     * @return The file for the temp location it was saved
     */
    public static File cacheTempFile(Context context, FileFromSuffix suffix, InputStream outgoingStream, boolean shouldAddTimeStamp) {
        return cacheTempFile(context, suffix, "ua", outgoingStream, shouldAddTimeStamp);
    }

	   /**
     * Saves a stream as a file in the application cache directory.
     * @param context The app context space used for file i/o. This should be the application context.
     * @param suffix The suffix to set on the file
     * @param fileExtension file extension of stream of the bytes to save as a file
     * @param outgoingStream Input stream of the bytes to save as a file. This will be closed after this method.
     * @param shouldAddTimeStamp true to add the current time to the file name
     * @return The file for the temp location it was saved
     */
    public static File cacheTempFile(Context context, FileFromSuffix suffix, String fileExtension, InputStream outgoingStream, boolean shouldAddTimeStamp) {
        return cacheTempFile(context, suffix, fileExtension, null, outgoingStream, shouldAddTimeStamp);
    }

	/**
	 * Saves a stream as a file in the given directory, or in the application cache directory.
	 * @param context Application context
	 * @param suffix The suffix to set on the file
	 * @param fileExtension file extension of stream of the bytes to save as a file
	 * @param directory (optional) directory to save to
	 * @param outgoingStream Input stream of the bytes to save as a file. This will be closed after this method.
	 * @param shouldAddTimeStamp true to add the current time to the file name
	 * @return The file for the location it was saved
	 */
	public static File cacheTempFile(Context context, FileFromSuffix suffix, String fileExtension, File directory, InputStream outgoingStream, boolean shouldAddTimeStamp) {
	    FileOutputStream outputStream = null;
	    File uncryptedFile = null;

	    // Without a timestamp the name depends only on suffix and extension, so a second call with
	    // the same pair overwrites the earlier file.
	    String timeStamp = shouldAddTimeStamp ? Long.toString(System.currentTimeMillis()) : "";
	    // For example, suffix SHARE with extension "ua" and no timestamp gives
	    // "underarmourSHARE.ua". With a timestamp, the millisecond count goes between the suffix
	    // and the dot.
	    String fileName = FILE_PREFIX + suffix.toString() + timeStamp + "." + fileExtension;
	    if (directory == null) {
	        uncryptedFile = new File(context.getCacheDir(), fileName);
	    } else {
	        uncryptedFile = new File(directory, fileName);
	    }

	    // I/O errors are logged, not thrown. The File is returned even if it could not be created
	    // or was only partly written, so callers must check it.
	    try {
	        outputStream = new FileOutputStream(uncryptedFile);

	        try {
	            try {
	                byte[] buffer = new byte[1024];
	                int length = 0;
	                while ((length = outgoingStream.read(buffer)) != -1) {
	                    outputStream.write(buffer, 0, length);
	                }
	                outputStream.flush();
	            }
	            finally {
	                // Closes the output even when a read or write fails.
	                outputStream.close();
	            }
	        }
	        catch (IOException e) {
	            UaLog.error("cacheTempFile W - IOException", e);
	        }
	    }
	    catch (FileNotFoundException e) {
	    	UaLog.error("cacheTempFile - FileNotFoundException", e);
	    }
	    finally {
	        try {
	            // The input stream is closed on every path, including failures, as the Javadoc
	            // promises.
	            outgoingStream.close();
	        }
	        catch (IOException e) {
	        	UaLog.error("cacheTempFile - Cl IOException", e);
	        }
	    }
	    return uncryptedFile;
	}

    /**
     * Copies the content at the uri into a new file in the application cache.
     */
    public static File cacheFile(Context context, Uri uri) throws FileNotFoundException {
        return cacheTempFile(context, FileFromSuffix.GENERAL, context.getContentResolver().openInputStream(uri), true);
    }

	  /**
     * Gets the media file specified by the uri.
     * @param context
     * @param mediaUri The uri to the media file which was opened by an intent.
     * @return The file at the path of the uri. Null if the path can't be resolved.
     */
    public static File getFile(Context context, Uri mediaUri) {
        String filePath = Media.getPath(context, mediaUri);

        if (filePath != null) {
            return new File(filePath);
        }

        return null;
    }

	/**
     * Gets the photo specified by the uri. This is not handled on the main thread!
     * @param context
     * @param photoUri The uri to the photo that was opened by an intent.
     * @return The file of the photo.
     * @throws IOException
     * @throws SecurityException thrown when there is no permission to write to storage
     */
    public static File getPhoto(Context context, Uri photoUri) throws IOException, SecurityException {
		return getMedia(context, photoUri, Environment.DIRECTORY_PICTURES);
    }

	/**
     * Gets the video specified by the uri. This is not handled on the main thread!
     * @param context
     * @param videoUri The uri to the video that was opened by an intent.
     * @return The file of the video.
     * @throws IOException
     * @throws SecurityException thrown when there is no permission to write to storage
     */
    public static File getVideo(Context context, Uri videoUri) throws IOException, SecurityException {
		return getMedia(context, videoUri, Environment.DIRECTORY_MOVIES);
    }

    /**
     * Gets the media specified by the passed URI. If it has no file path, its content is copied into
     * a new file in the storage directory of the passed directory type.
     * This is not handled on the main thread!
     * @param context
     * @param mediaUri - The URI specifying the media to make a file for.
     * @param directoryType - The type of the file to be created, specified in Environment.DIRECTORY_PICTURES or similar variable
     * @return Returns the file of the media
     * @throws IOException
     * @throws SecurityException thrown when there is no permission to write to storage
     */
    private static File getMedia(Context context, Uri mediaUri, String directoryType) throws IOException, SecurityException {
		File file = getFile(context, mediaUri);

		// A null or empty path means the Uri has no local file. Its content is then copied into a
		// new file in the storage directory for directoryType.
		if (file == null || file.getPath().isEmpty()) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            ContentResolver cr = context.getContentResolver();

            // The extension is derived from the MIME type the ContentResolver reports.
            String type = mime.getExtensionFromMimeType(cr.getType(mediaUri));
            InputStream inputStream = cr.openInputStream(mediaUri);
            try {
            File storageDirectory =
                    ShareUtils.getStorageDirectory(context, directoryType);
            OutputStream outputStream;

            file = ShareUtils.getNewMediaFilePath(storageDirectory, type);

            // Unlike cacheTempFile(), I/O errors here propagate to the caller.
            outputStream = new FileOutputStream(file);
			try {
			byte[] buf = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.flush();
			}
			finally {
			outputStream.close();
			}
			}
			finally {
			inputStream.close();
			}
		}

		return file;
    }
}
