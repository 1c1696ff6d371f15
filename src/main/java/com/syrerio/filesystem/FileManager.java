/*
 * Reads and writes the app's content JSON and images on internal storage. Named content is looked
 * up first among downloaded files and then in the bundled assets, so a download overrides the
 * asset with the same name. Updates are written to a private staging directory by stageFile,
 * checked with jsonFromStaging and removed with deleteFromStaging. storeAsFile writes JSON
 * straight into the files directory, where the lookup finds it. Every path goes through the
 * Context given at construction.
 */
package com.syrerio.filesystem;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.exceptions.ApplicationException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FileManager {

    private static final String LOGGING_TAG = "LP File Manager";
    /**
     * Name of the private app directory used for staging; getDir creates the directory if it is
     * missing.
     */
    protected static final String STAGING_DIRECTORY = "t";
    private final Context mCtx;

    public FileManager(Context context) {
        mCtx = context;
    }

    private String fetchFromAssets(String filename) throws IOException {
        InputStream input = mCtx.getAssets().open(filename + ".json");
        return getFileContents(input);
    }

    /**
     * Only a missing download falls back to the asset with the same name. Any other read error is
     * passed to the caller, and so is a missing asset.
     */
    private String fetchFromDownloadedStorage(String filename) throws IOException {
        String source = "";
        try {
            source = getFileContents(mCtx.openFileInput(filename + ".json"));
        } catch (IOException e) {
            if (e instanceof FileNotFoundException) {
                Log.d("Drugs LP File Manager", "File not downloaded, looking in Asset store");
                source = fetchFromAssets(filename);
            } else {
                throw e;
            }
        }
        return source;
    }

    /**
     * The buffer size comes from the stream's available() estimate. Each chunk is decoded as UTF-8
     * and appended to the result, and the stream is closed before the method returns.
     */
    private String getFileContents(InputStream fs) throws IOException {
        BufferedInputStream reader = new BufferedInputStream(fs);
        int bufferSize = fs.available();
        byte[] content = new byte[bufferSize];

        String data = "";
        while (reader.read(content) > 0) {
            data = data + new String(content, "UTF-8");
            content = new byte[bufferSize];
        }
        reader.close();
        return data;
    }

    private File getStagingDirectory() {
        return mCtx.getDir(STAGING_DIRECTORY, Context.MODE_PRIVATE);
    }

    /**
     * The result of delete is not checked, so asking to remove a file that is not staged does
     * nothing.
     */
    public void deleteFromStaging(String filename) {
        File dir = getStagingDirectory();
        File staged_file = new File(dir, filename);
        staged_file.delete();
    }

    public Bitmap getBitmapFromAsset(String path) {
        AssetManager am = mCtx.getAssets();
        InputStream image_stream = null;
        try {
            image_stream = am.open(path);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Bitmap bitmap_image = BitmapFactory.decodeStream(image_stream);
        return bitmap_image;
    }

    /**
     * Tries the downloaded copy first and falls back to the asset at the same path when the file
     * cannot be opened.
     */
    public Bitmap getBitmapFromDownloadedStorage(String path) {
        FileInputStream image_stream = null;
        try {
            image_stream = mCtx.openFileInput(path);
        } catch (IOException e) {
            e.printStackTrace();
            return getBitmapFromAsset(path);
        }
        Bitmap bitmap_image = BitmapFactory.decodeStream(image_stream);
        return bitmap_image;
    }

    /**
     * Reads the whole staged file into a buffer sized to its length and parses it as one JSON
     * object. A missing file throws IOException and malformed content throws JSONException;
     * callers use either one to reject a staged download.
     */
    public JSONObject jsonFromStaging(String filename) throws IOException, JSONException {
        File filepath = new File(getStagingDirectory(), filename);
        FileInputStream fs = new FileInputStream(filepath);
        byte[] data = new byte[(int) filepath.length()];
        fs.read(data);
        fs.close();
        String contents = new String(data, "UTF-8");
        return new JSONObject(contents);
    }

    /**
     * Returns null instead of throwing when the content cannot be read or parsed; the failure is
     * only logged.
     */
    public JSONObject jsonFromStorage(String filename) {
        JSONObject json = null;

        try {
            String source = "";

            // "directory_groups" is always read from the assets and never from a download.
            if (filename.equals("directory_groups")) {
                source = fetchFromAssets(filename);
            } else {
                source = fetchFromDownloadedStorage(filename);
            }

            try {
                json = new JSONObject(source);
            } catch (JSONException je) {
                // Wrapping the JSON error here sends it to the outer catch, so it is logged the
                // same way as a read error.
                throw new ApplicationException(mCtx.getString(R.string.error_invalid_json) + "'"
                                               + filename + "'", je);
            }
        } catch (Exception e) {
            Log.e(LOGGING_TAG, mCtx.getString(R.string.error_invalid_json) + "'" + filename + "'");
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Copies the stream into the staging directory under saveas in 1024-byte chunks, then closes
     * the input stream and the file.
     */
    public void stageFile(InputStream stream,
                          String saveas) throws IOException {
        BufferedInputStream reader = new BufferedInputStream(stream);
        File filepath = new File(getStagingDirectory(), saveas);
        FileOutputStream fout = new FileOutputStream(filepath);
        BufferedOutputStream buffer = new BufferedOutputStream(fout);

        int bufferSize = 1024;
        byte[] content = new byte[bufferSize];
        int count;
        try {
            while ((count = reader.read(content)) > 0) {
                buffer.write(content, 0, count);
                content = new byte[bufferSize];
            }

            stream.close();
            buffer.close();
            fout.close();
        } catch (IOException ex) {
            // A file cut off part-way is not left staged, or the next launch would move it in.
            filepath.delete();
            fout.close();
            stream.close();
            throw ex;
        }
    }

    public void storeAsFile(String content, String fileID) {
        // The file is saved as "<fileID>.json" in the files directory, the name
        // fetchFromDownloadedStorage looks for; for example, fileID "home" becomes
        // files/home.json. Write errors are only printed.
        File filepath = new File(mCtx.getFilesDir(), String.format("%s.json", fileID));
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(filepath);
            fos.write(content.getBytes());
            fos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
