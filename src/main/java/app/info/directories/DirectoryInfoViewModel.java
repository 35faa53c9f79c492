/*
 * Resolves thirteen device directory paths once, in the constructor, and stores each absolute path
 * string in its own r holder by calling a on it. Three come from fixed system locations and ten
 * from the public external-storage directories, each looked up by its Environment.DIRECTORY_*
 * name.
 */
package app.info.directories;

import android.os.Build;
import android.os.Environment;

import f.n.c0;
import f.n.r;

public class DirectoryInfoViewModel extends c0
{
    /**
     * One holder per directory; all are created and filled in the constructor, so a freshly built
     * model already carries its paths.
     */
    public r<String> rootPath;
    public r<String> dataPath;
    public r<String> downloadCachePath;
    public r<String> alarmsPath;
    public r<String> dcimPath;
    public r<String> documentsPath;
    public r<String> downloadsPath;
    public r<String> moviesPath;
    public r<String> musicPath;
    public r<String> notificationsPath;
    public r<String> picturesPath;
    public r<String> podcastsPath;
    public r<String> ringtonesPath;

    public DirectoryInfoViewModel()
    {
        rootPath = new r<>();
        dataPath = new r<>();
        downloadCachePath = new r<>();

        alarmsPath = new r<>();
        dcimPath = new r<>();
        documentsPath = new r<>();
        downloadsPath = new r<>();
        moviesPath = new r<>();
        musicPath = new r<>();
        notificationsPath = new r<>();
        picturesPath = new r<>();
        podcastsPath = new r<>();
        ringtonesPath = new r<>();

        // These three come from system locations and do not depend on external storage.
        rootPath.a(Environment.getRootDirectory().getAbsolutePath());
        dataPath.a(Environment.getDataDirectory().getAbsolutePath());
        downloadCachePath.a(Environment.getDownloadCacheDirectory().getAbsolutePath());

        // getExternalStoragePublicDirectory only builds the File, so the path is returned whether
        // or not the directory exists yet.
        alarmsPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).getAbsolutePath());
        dcimPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());

        // Environment.DIRECTORY_DOCUMENTS exists from API 19 (KitKat) on, so on older devices
        // documentsPath is created but never given a value.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            documentsPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());

        downloadsPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        moviesPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath());
        musicPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath());
        notificationsPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS).getAbsolutePath());
        picturesPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        podcastsPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).getAbsolutePath());

        ringtonesPath.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath());
    }
}
