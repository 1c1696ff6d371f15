/*
 * Parses the update lists fetched from the server into records for content files and images. Each
 * list is a JSON object whose "base_url" and "filelist" keys are read and whose other keys are
 * skipped. parse and parseImages each wrap the stream in a UTF-8 JsonReader and walk the object,
 * its array and each entry with the read helpers. The reader is closed even when parsing fails.
 * The base URL is kept in a field across calls, so one parser can still hold a value from an
 * earlier list.
 */
package com.syrerio.updater;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.syrerio.updater.records.ContentFileRecord;
import com.syrerio.updater.records.ImageRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UpdateListParser {

    /**
     * Set from "base_url" while a list is read, and put in front of each file entry's url.
     */
    private String baseUrl;

    /**
     * Reads every object in the "filelist" array in order; an empty array gives an empty list.
     */
    private List<ContentFileRecord> readFileUpdateData(JsonReader reader) throws IOException {
        List<ContentFileRecord> filelist = new ArrayList<ContentFileRecord>();

        reader.beginArray();
        while (reader.hasNext()) {
            filelist.add(readSingleFileUpdate(reader));
        }
        reader.endArray();
        return filelist;
    }

    /**
     * Same walk as readFileUpdateData, but each entry becomes an ImageRecord.
     */
    private List<ImageRecord> readImageUpdateData(JsonReader reader) throws IOException {
        List<ImageRecord> images = new ArrayList<ImageRecord>();

        reader.beginArray();
        while (reader.hasNext()) {
            images.add(readSingleImageUpdate(reader));
        }
        reader.endArray();
        return images;
    }

    /**
     * Returns null when "filelist" is missing or null, so the caller gets null rather than an
     * empty list.
     */
    private List<ImageRecord> readImageUpdatesList(JsonReader reader) throws IOException {
        List<ImageRecord> images = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("base_url")) {
                baseUrl = reader.nextString();
            } else if (name.equals("filelist") && reader.peek() != JsonToken.NULL) {
                images = readImageUpdateData(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return images;
    }

    /**
     * Keys other than the four listed leave the matching record fields at their defaults.
     */
    private ContentFileRecord readSingleFileUpdate(JsonReader reader) throws IOException {
        ContentFileRecord file = new ContentFileRecord();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("screen_id")) {
                file.screen_id = reader.nextString();
            } else if (name.equals("url")) {
                // The prefix is whatever baseUrl holds when this entry is read, so it depends on
                // "base_url" coming before "filelist". For example, base "x/" and url "a.json"
                // give "x/a.json".
                file.url = baseUrl + reader.nextString();
            } else if (name.equals("screen_title")) {
                file.screen_title = reader.nextString();
            } else if (name.equals("last_updated")) {
                // Read as a number and later compared with the stored fetch time, in seconds.
                file.last_updated = reader.nextLong();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return file;
    }

    private ImageRecord readSingleImageUpdate(JsonReader reader) throws IOException {
        ImageRecord image = new ImageRecord();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("screen_id")) {
                image.screen_id = reader.nextString();
            } else if (name.equals("url")) {
                // Image urls are kept exactly as given, without the base URL.
                image.url = reader.nextString();
            } else if (name.equals("last_updated")) {
                image.last_updated = reader.nextLong();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return image;
    }

    private List<ContentFileRecord> readUpdatesList(JsonReader reader) throws IOException {
        List<ContentFileRecord> files = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("base_url")) {
                baseUrl = reader.nextString();
            } else if (name.equals("filelist") && reader.peek() != JsonToken.NULL) {
                files = readFileUpdateData(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return files;
    }

    /**
     * Returns null when the list has no filelist. Read errors and malformed JSON both reach the
     * caller as IOException.
     */
    public List<ContentFileRecord> parse(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        try {
            return readUpdatesList(reader);
        } finally {
            reader.close();
        }
    }

    public List<ImageRecord> parseImages(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        try {
            return readImageUpdatesList(reader);
        } finally {
            reader.close();
        }
    }
}
