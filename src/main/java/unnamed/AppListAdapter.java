/*
 * Shows every launchable app plus a few system packages in a RecyclerView and lets the user toggle
 * a per-package lock flag for each. The constructor starts LoadAppsTask. Its background step fills
 * allApps from the package manager and marks each item locked if its package is in the stored
 * locked set. Its UI-thread step then copies allApps into the sorted appList, which every adapter
 * method reads. Tapping a row flips that item's flag, writes it through the shared preferences
 * editor, commits it and redraws the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.screenonoffpro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppListAdapter extends RecyclerView.Adapter {
    private Context context;
    private PackageManager packageManager;
    /**
     * Working set filled on the background thread; appList only becomes a copy of it once loading
     * finishes, so the list shows no rows until then.
     */
    private Set<AppItem> allApps;
    private List<AppItem> appList;
    private SharedPreferences.Editor prefsEditor;

    public AppListAdapter(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        allApps = new HashSet<AppItem>();
        appList = new ArrayList<AppItem>();
        // One editor is kept for the adapter's whole life; setLocked stages changes in it and
        // commitEditor writes them out.
        prefsEditor = LockPrefs.getPreferences(context).edit();
        // Loading starts as soon as the adapter is built, so getItemCount returns zero until
        // onPostExecute swaps in the loaded list.
        new LoadAppsTask().execute((Void[]) null);
    }

    @SuppressLint("NewApi")
    private void setBackgroundCompat(View v, Drawable d) {
        // A null icon leaves the view's current background as it is rather than clearing it.
        if (d != null) {
            // setBackground only exists from API 16, so older devices go through the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackgroundDrawable(d);
            } else {
                v.setBackground(d);
            }
        }
    }

    /**
     * Adds installed packages that are checked by name rather than found through the launcher
     * query. System UI and the package installer get labels from string resources. The fixed list,
     * and any package whose name contains both "com" and "dialer", use their own label. Each rule
     * passes its own third argument to AppItem.
     */
    private void addSpecialApps(Collection<AppItem> coll) {
        final List<String> EXPLICITLY_INCLUDED_APPS = Arrays.asList("com.android.vending",
                "com.android.settings", "com.android.facelock", "com.htc.task");

        List<ApplicationInfo> installedApp = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo app : installedApp) {
            System.out.println("package =====> "+ app.packageName);
            if (("com.android.systemui").equals(app.packageName)) {
                coll.add(new AppItem(context.getString(R.string.applist_app_sysui), app, 4));
            } else if (("com.android.packageinstaller").equals(app.packageName)) {
                coll.add(new AppItem(context.getString(R.string.applist_app_pkginstaller), app, 6));
            }

            if (EXPLICITLY_INCLUDED_APPS.contains(app.packageName)) {
                coll.add(new AppItem(app.loadLabel(packageManager).toString(), app, 6));

            }

            if(app.packageName.contains("com") && app.packageName.contains("dialer")){
                coll.add(new AppItem(app.loadLabel(packageManager).toString(), app, 4));
                System.out.println("have dialer");

            }
        }
    }

    public AppItem getItem(int position) {
        return appList.get(position);
    }

    public AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.li_list_app, parent, false);
        return new AppViewHolder(view);
    }

    public void commitEditor() {
        LockPrefs.commit(prefsEditor);
    }

    /**
     * Only lockable items change; the new state is staged, committed at once and the whole list
     * redrawn so the check icon follows.
     */
    public void toggleLock(AppItem a) {
        if (a.isLockable()) {
            a.locked = !a.locked;
            setLocked(a.locked, a.packageName);
            commitEditor();
            notifyDataSetChanged();
        }
    }

    public void bindItem(AppViewHolder holder, final int position) {
        holder.nameView.setText(getItem(position).loadLabel(packageManager));
        if (getItem(position).locked) {
            holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checked));
        } else {
            holder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_not_check));
        }
        setBackgroundCompat(holder.iconView, getItem(position).loadIcon(packageManager));
        // The listener captures this position and looks the item up again on tap, so it toggles
        // whatever item sits at that index in appList at that moment.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLock(getItem(position));
            }
        });
    }

    /**
     * Locking stores true under each package name, while unlocking removes the key, so an absent
     * key means unlocked. Nothing is written until commitEditor runs, and an empty argument list
     * changes nothing.
     */
    public void setLocked(boolean locked, String... packageNames) {
        Log.d("", "setLocked");
        for (String p : packageNames) {
            if (locked) {
                prefsEditor.putBoolean(p, true);
            } else {
                prefsEditor.remove(p);
            }
        }
    }

    /**
     * Runs on the LoadAppsTask worker thread. Special apps go in first, then each activity
     * answering the launcher intent except this app's own package. Finally every collected item's
     * locked flag is set from the stored locked packages.
     */
    public void loadApps() {
        addSpecialApps(allApps);
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo app : packageManager.queryIntentActivities(launcherIntent, 0)) {
            if (!context.getPackageName().equals(app.activityInfo.packageName)) {
                AppItem item = new AppItem(app.loadLabel(packageManager).toString(), app.activityInfo, 1);
                allApps.add(item);
            }
        }

        Set<String> lockedApps = LockPrefs.getLockedPackages(context);
        for (AppItem a : allApps) {
            a.locked = lockedApps.contains(a.packageName);
        }
    }

    public void sortAndRefresh() {
        Collections.sort(appList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Lockable rows report type 0 and others type 1; onCreateViewHolder inflates the same
        // layout for both.
        return appList.get(position).isLockable() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadApps();
            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            // A fresh list built from the set gives the adapter an indexable, sortable copy.
            appList = new ArrayList<AppItem>(allApps);
            sortAndRefresh();
        }
    }

    /**
     * Caches the row's child views once at inflation so each bind reuses them instead of searching
     * the layout again.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView checkView;
        View layoutView;

        AppViewHolder(View v) {
            super(v);
            nameView = (TextView) ViewUtils.findView(v, R.id.listName);
            iconView = (ImageView) ViewUtils.findView(v, R.id.listIcon);
            checkView = (ImageView) ViewUtils.findView(v, R.id.applist_item_image);
            layoutView = ViewUtils.findView(v, R.id.layout_item);
        }
    }

}
