/*
 * Compound LinearLayout that inflates a storage summary layout into itself. setMountInfo reports
 * one mount point's total, used and available space, both as text and as a two-part bar. Every
 * constructor goes through initViews, which must run before setMountInfo because it binds the text
 * and bar views. Used space is total minus usable space, and the two bar segments split the row by
 * layout weight.
 */
package com.gardadex.systeminfo.common.widget;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardadex.systeminfo.R;

import app.storage.mount.MountInfo;

import java.io.File;

public class MountDeveloperInfoStorageView extends LinearLayout {

    public Context context;

    public TextView totalSpaceText;
    public TextView usedSpaceText;
    public TextView availableSpaceText;

    public View usedSpaceView;
    public View availableSpaceView;

    public MountDeveloperInfoStorageView(Context context) {
        super(context);
        initViews(context);
    }

    public MountDeveloperInfoStorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MountDeveloperInfoStorageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MountDeveloperInfoStorageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context){
        this.context = context;

        inflate(context, R.layout.mount_dev_info_storage_view, this);

        totalSpaceText = (TextView) findViewById(R.id.total_space_txt);
        usedSpaceText = (TextView) findViewById(R.id.used_space_txt);
        availableSpaceText = (TextView) findViewById(R.id.available_space_txt);

        usedSpaceView = findViewById(R.id.used_space_view);
        availableSpaceView = findViewById(R.id.available_space_view);
    }

    public void setMountInfo(MountInfo mountInfo) {
        File mountPoint = new File(mountInfo.mountPoint);

        // File.getTotalSpace and getUsableSpace return 0 when the path does not name a partition,
        // which leaves total at zero.
        long totalSpace = mountPoint.getTotalSpace();
        String totalSpaceStr = Formatter.formatShortFileSize(context, totalSpace);

        long availableSpace = mountPoint.getUsableSpace();
        String availableSpaceStr = Formatter.formatShortFileSize(context, availableSpace);

        // Usable space counts only what this process may write, so used also includes space that
        // is reserved or not available to it. For example, total 64 GB with 24 GB usable gives 40
        // GB used.
        long usedSpace = totalSpace - availableSpace;
        String usedSpaceStr = Formatter.formatShortFileSize(context, usedSpace);

        // Percentages from 0 to 100 as floats: 40 and 24 of 64 GB give 62.5 and 37.5. With a total
        // of 0 the float division yields NaN instead of throwing.
        float usedSpacePercent = ((float) usedSpace) / totalSpace * 100f;
        float availableSpacePercent = ((float) availableSpace) / totalSpace * 100f;

        String usedSpacePercentStr = context.getString(R.string.format_percent_point_0, usedSpacePercent);
        String availableSpacePercentStr = context.getString(R.string.format_percent_point_0, availableSpacePercent);

        totalSpaceText.setText(totalSpaceStr);
        usedSpaceText.setText(context.getString(R.string.format_memory_percent, usedSpaceStr, usedSpacePercentStr));
        availableSpaceText.setText(context.getString(R.string.format_memory_percent, availableSpaceStr, availableSpacePercentStr));

        // A width of 0 with the percentage as weight makes the two segments share the row's width
        // in proportion, 62.5 to 37.5 in the example.
        LinearLayout.LayoutParams usedSpaceParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                usedSpacePercent
        );

        LinearLayout.LayoutParams availableSpaceParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                availableSpacePercent
        );

        usedSpaceView.setLayoutParams(usedSpaceParams);
        availableSpaceView.setLayoutParams(availableSpaceParams);
    }
}
