// Stand-in for Retrofit's GsonConverterFactory (obfuscated name l.m1.a.a); not the library's code.
package l.m1.a;

import java.lang.reflect.Type;

import g.c.d.q;

public class a {

    final q gson;

    public a(q gson) {
        this.gson = gson;
    }

    /** a response body read as the given type */
    public Object convert(String body, Type type) {
        return gson.a(body, type);
    }
}
