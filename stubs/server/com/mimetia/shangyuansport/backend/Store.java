// Stand-in for the app's backend server: the records kept in memory, the seed data an administrator
// would enter, the uploaded files, and the SMS / e-mail codes (printed on the console instead of sent).
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    /** Seed sections (cards, cities, ...) read from the data file. */
    private final JsonObject seed;
    /** Records made by the app's calls: table name -> rows. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** Phone or e-mail -> the last code made for it. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    final File uploadDir;
    private final SecureRandom random = new SecureRandom();
    private int uploads;
    /** e.g. http://127.0.0.1:8081, set once the server is bound. */
    String baseUrl = "";

    public Store(File seedFile) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(seedFile), "UTF-8");
        try {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        uploadDir.deleteOnExit();
    }

    /** A seed section; empty when the data file has none. */
    public synchronized JsonArray seed(String section) {
        JsonElement element = seed.get(section);
        return element == null ? new JsonArray() : element.getAsJsonArray();
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized int nextId(String table) {
        Integer last = lastIds.get(table);
        int id = last == null ? 1 : last + 1;
        lastIds.put(table, id);
        return id;
    }

    /** Makes a random 6-digit code for a phone or e-mail, keeps it and prints it. */
    public String newCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        System.out.println("[backend] code for " + to + ": " + code);
        return code;
    }

    /** Keeps an uploaded file and returns the URL it is served under. */
    public synchronized String saveUpload(String fileName, byte[] data) throws IOException {
        int dot = fileName.lastIndexOf('.');
        String name = (++uploads) + "-" + System.currentTimeMillis() + (dot >= 0 ? fileName.substring(dot) : "");
        File file = new File(uploadDir, name);
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return baseUrl + "/image/" + name;
    }

    /** A copy of row holding only the given fields (those present). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                copy.add(field, row.get(field));
            }
        }
        return copy;
    }
}
