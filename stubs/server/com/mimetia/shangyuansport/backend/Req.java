// Stand-in for the app's backend server: the parameters of one request (form fields and the URLs of uploaded files).
package com.mimetia.shangyuansport.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final Map<String, String> params = new HashMap<>();
    /** Part name -> image URLs of the files uploaded under it, in order. */
    public final Map<String, List<String>> files = new HashMap<>();

    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The parameter as an int, or def when it is absent or not a number. */
    public int integer(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public List<String> files(String name) {
        List<String> list = files.get(name);
        return list == null ? new ArrayList<String>() : list;
    }
}
