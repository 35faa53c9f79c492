package app.base;

import android.view.MenuItem;

import f.b.k.o;

/**
 * The app's activity base: the action bar's up button goes back, as the back key does.
 */
public class BaseActivity extends o {

    public void showUpButton() {
        g().b(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
