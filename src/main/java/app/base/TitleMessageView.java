/*
 * Inflates view_title_message into itself, looks up title_txt and message_txt, and fills them once
 * with the title and message passed to the constructor.
 */
package app.base;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardadex.systeminfo.R;

/**
 * A dialog's content: a title above a message.
 */
public class TitleMessageView extends LinearLayout {

    public TextView titleText;
    public TextView messageText;

    public TitleMessageView(Context context, String title, String message) {
        super(context);
        // This must come first: without the inflated children the lookups find nothing and setText
        // fails.
        inflate(context, R.layout.view_title_message, this);
        titleText = (TextView) findViewById(R.id.title_txt);
        messageText = (TextView) findViewById(R.id.message_txt);
        titleText.setText(title);
        messageText.setText(message);
    }
}
