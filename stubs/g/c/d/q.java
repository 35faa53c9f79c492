// Stand-in for Gson under its obfuscated name g.c.d.q; it hands on to the real Gson (Maven Central).
package g.c.d;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class q {

    final Gson gson = new Gson();

    /** fromJson */
    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
