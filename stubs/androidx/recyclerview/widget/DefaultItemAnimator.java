// Stand-in for the AndroidX DefaultItemAnimator under its real name, the same class as f.q.c.n.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends f.q.c.n {
}
