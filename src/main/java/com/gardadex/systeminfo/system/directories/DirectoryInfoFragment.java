/*
 * Shows standard storage directory paths as preference rows. b(Bundle) loads
 * system_directory_info_prefs, gets a DirectoryInfoViewModel through e0, and fills one
 * DefaultItemPreference field per directory from its pref_directory_* string key. It then
 * registers one observer for each path field on the view model, and each observer gets this
 * fragment. All preference fields are assigned before any observer is registered.
 */
package com.gardadex.systeminfo.system.directories;

import android.os.Build;
import android.os.Bundle;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.DefaultItemPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;

import f.n.e0;

import app.info.directories.*;

public class DirectoryInfoFragment extends CommonPreferenceFragment {
    /**
     * Holds one path field per directory, and each has exactly one observer registered in b.
     */
    public DirectoryInfoViewModel viewModel;

    /**
     * Thirteen rows, one per directory, each assigned once in b from its own string key.
     */
    public DefaultItemPreference rootPreference;
    public DefaultItemPreference dataPreference;
    public DefaultItemPreference downloadCachePreference;
    public DefaultItemPreference alarmsPreference;
    public DefaultItemPreference dcimPreference;
    public DefaultItemPreference documentsPreference;
    public DefaultItemPreference downloadsPreference;
    public DefaultItemPreference moviesPreference;
    public DefaultItemPreference musicPreference;
    public DefaultItemPreference notificationsPreference;
    public DefaultItemPreference picturesPreference;
    public DefaultItemPreference podcastsPreference;
    public DefaultItemPreference ringtonesPreference;

    @Override
    public void C() {
        super.C();
        showMessage(a(R.string.title_directory_info));
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        d(R.xml.system_directory_info_prefs);
        // Created after the prefs XML is passed to d, and before the preference lookups and
        // observer registration that depend on it.
        viewModel = new e0(d(), b())
            .a(DirectoryInfoViewModel.class);

        // Each result is cast to DefaultItemPreference, so a row of any other type in the XML
        // under that key throws ClassCastException here.
        rootPreference = (DefaultItemPreference) a(a(R.string.pref_directory_root));
        dataPreference = (DefaultItemPreference) a(a(R.string.pref_directory_data));
        downloadCachePreference = (DefaultItemPreference) a(a(R.string.pref_directory_download_cache));
        alarmsPreference = (DefaultItemPreference) a(a(R.string.pref_directory_alarms));
        dcimPreference = (DefaultItemPreference) a(a(R.string.pref_directory_dcim));
        documentsPreference = (DefaultItemPreference) a(a(R.string.pref_directory_documents));
        downloadsPreference = (DefaultItemPreference) a(a(R.string.pref_directory_downloads));
        moviesPreference = (DefaultItemPreference) a(a(R.string.pref_directory_movies));
        musicPreference = (DefaultItemPreference) a(a(R.string.pref_directory_music));
        notificationsPreference = (DefaultItemPreference) a(a(R.string.pref_directory_notifications));
        picturesPreference = (DefaultItemPreference) a(a(R.string.pref_directory_pictures));
        podcastsPreference = (DefaultItemPreference) a(a(R.string.pref_directory_podcasts));
        ringtonesPreference = (DefaultItemPreference) a(a(R.string.pref_directory_ringtones));

        // Every observer uses this fragment as its owner.
        viewModel.rootPath.a(this, new RootDirectoryObserver(this));
        viewModel.dataPath.a(this, new DataDirectoryObserver(this));
        viewModel.downloadCachePath.a(this, new DownloadCacheDirectoryObserver(this));
        viewModel.alarmsPath.a(this, new AlarmsDirectoryObserver(this));
        viewModel.dcimPath.a(this, new DcimDirectoryObserver(this));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // hide the documents entry below API 19
            documentsPreference.c(false);
        }
        // Registered on every API level; the version check above only changes the documents row
        // itself.
        viewModel.documentsPath.a(this, new DocumentsDirectoryObserver(this));

        viewModel.downloadsPath.a(this, new DownloadsDirectoryObserver(this));
        viewModel.moviesPath.a(this, new MoviesDirectoryObserver(this));
        viewModel.musicPath.a(this, new MusicDirectoryObserver(this));
        viewModel.notificationsPath.a(this, new NotificationsDirectoryObserver(this));
        viewModel.picturesPath.a(this, new PicturesDirectoryObserver(this));
        viewModel.podcastsPath.a(this, new PodcastsDirectoryObserver(this));
        // Ringtones is the last of the thirteen paths; a new directory needs a field, a key lookup
        // and an observer added in the same pattern.
        viewModel.ringtonesPath.a(this, new RingtonesDirectoryObserver(this));
    }
}
