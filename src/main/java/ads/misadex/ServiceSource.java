/*
 * Empty abstract type; BinderConnection's constructor accepts one but does not keep it.
 */
package ads.misadex;

public abstract class ServiceSource {
}
