// Stand-in for the AndroidX DefaultItemAnimator (obfuscated name f.q.c.n); the stand-in list does not animate.
package f.q.c;

import androidx.recyclerview.widget.RecyclerView;

public class n extends RecyclerView.ItemAnimator {
}
