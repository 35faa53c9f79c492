// Stand-in for Retrofit (obfuscated name l.h1): makes the annotated service interfaces into calls; not the library's code.
package l;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;

public class h1 {

    final String baseUrl;
    final l.m1.a.a converter;

    h1(String baseUrl, l.m1.a.a converter) {
        this.baseUrl = baseUrl;
        this.converter = converter;
    }

    /** create */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                        return call(method, args);
                    }
                });
    }

    i_2<?> call(Method method, Object[] args) throws Exception {
        String verb;
        String path;
        if (method.isAnnotationPresent(l.n1.a.class)) {
            verb = "GET";
            path = method.getAnnotation(l.n1.a.class).value();
        } else if (method.isAnnotationPresent(l.n1.b.class)) {
            verb = "POST";
            path = method.getAnnotation(l.n1.b.class).value();
        } else if (method.isAnnotationPresent(l.n1.c.class)) {
            verb = "PUT";
            path = method.getAnnotation(l.n1.c.class).value();
        } else {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        StringBuilder query = new StringBuilder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                String value = URLEncoder.encode(String.valueOf(args[i]), "UTF-8");
                if (annotation instanceof l.n1.d) {
                    path = path.replace("{" + ((l.n1.d) annotation).value() + "}", value);
                } else if (annotation instanceof l.n1.e && args[i] != null) {
                    query.append(query.length() == 0 ? '?' : '&')
                            .append(URLEncoder.encode(((l.n1.e) annotation).value(), "UTF-8"))
                            .append('=').append(value);
                }
            }
        }
        String url = baseUrl.replaceAll("/+$", "") + (path.startsWith("/") ? path : "/" + path) + query;
        return new i_2<>(verb, url,
                ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0], converter);
    }

    /** Builder */
    public static class a {

        String baseUrl;
        l.m1.a.a converter;

        /** baseUrl */
        public a a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** addConverterFactory */
        public a a(l.m1.a.a factory) {
            this.converter = factory;
            return this;
        }

        /** build */
        public h1 a() {
            return new h1(baseUrl, converter);
        }
    }
}
