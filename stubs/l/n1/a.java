// Stand-in for Retrofit's @GET annotation (obfuscated name l.n1.a); not the library's code.
package l.n1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a {

    /** the relative URL */
    String value();
}
