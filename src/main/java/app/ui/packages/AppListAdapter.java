/*
 * Shows every launchable activity as a list row. The constructor asks the PackageManager for
 * activities matching MAIN with the LAUNCHER category, sorts them by label with
 * PackageLabelComparator and keeps that list fixed, so getItemCount is its size.
 * onCreateViewHolder inflates a row and looks up its three views once; onBindViewHolder fills them
 * from the entry at the given position and wires a click that opens that app's settings page.
 */
package app.ui.packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;

import java.util.Collections;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final List<ResolveInfo> packages;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    public final Context context;
    public final MainActivity activity;

    public AppListAdapter(Context context)
    {
        this.context = context;
        context.getResources();


        // The context must be a MainActivity; any other Context makes this cast throw
        // ClassCastException.
        this.activity =((MainActivity)this.context);

        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.packageManager = context.getPackageManager();

        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");

        // Flags 0 adds no extra filtering, and an app with several launcher activities yields one
        // entry for each.
        List<ResolveInfo> resolveInfoList = this.packageManager.queryIntentActivities(intent, 0);
        Collections.sort(resolveInfoList, new PackageLabelComparator(this.packageManager));
        this.packages = resolveInfoList;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position)
    {
        ResolveInfo resolveInfo = this.packages.get(position);
        AppViewHolder packageViewHolder = (AppViewHolder) holder;
        // Icon and label are loaded from the PackageManager on each bind rather than cached.
        Drawable iconDrawable = resolveInfo.loadIcon(this.packageManager);
        String name = resolveInfo.loadLabel(this.packageManager).toString();
        String packageName = resolveInfo.activityInfo.packageName;

        packageViewHolder.iconView.setImageDrawable(iconDrawable);
        packageViewHolder.nameView.setText(name);
        packageViewHolder.packageNameView.setText(packageName);
        // Rows are recycled, so the listener is replaced on every bind to point at the package now
        // shown.
        packageViewHolder.itemView.setOnClickListener(new AppDetailsClickListener(this, packageName));
    }

    @Override
    public int getItemCount()
    {
        return this.packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType)
    {
        View itemView = this.inflater.inflate(R.layout.package_list_item, viewGroup, false);

        ImageView iconView =(ImageView) itemView.findViewById(R.id.package_list_item_icon_img);
        TextView nameView = (TextView) itemView.findViewById(R.id.package_list_item_name_txt);
        TextView packageNameView = (TextView) itemView.findViewById(R.id.package_list_item_pkg_name_txt);
        return new AppViewHolder(itemView, iconView, nameView, packageNameView);
    }
}
