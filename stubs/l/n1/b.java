// Stand-in for Retrofit's @POST annotation (obfuscated name l.n1.b); not the library's code.
package l.n1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface b {

    /** the relative URL */
    String value();
}
