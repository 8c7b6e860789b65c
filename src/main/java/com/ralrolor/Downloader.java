/*
 * Queues one file download with the system DownloadManager as soon as an instance is constructed.
 * The notification is titled with the given name, and the file is saved under that name plus .mp3
 * in the app's external files directory. A broadcast receiver watches for completion and removes
 * itself once a completion broadcast arrives.
 */
package com.ralrolor;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

public class Downloader extends AppCompatActivity  {
    String Url ;
    String fileName ;
    Context ctx ;
    /**
     * Construction starts the download itself. ctx must stay usable until a completion broadcast
     * arrives, because the receiver unregisters through it.
     */
    Downloader(Context ctx,String Url , String fileName)
    {
        this.Url = Url ;
        this.fileName = fileName ;
        this.ctx = ctx ;
        DownloadData();

    }
    public long DownloadData()
    {
        DownloadManager downloadManager=(DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(Url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setAllowedOverRoaming(true)
                .setAllowedOverMetered(true)
                .setAllowedOverMetered(false);
        request.setDestinationInExternalFilesDir(ctx, Environment.getExternalStorageDirectory().getPath() + File.separator,
                fileName + ".mp3");
        // enqueue returns the id DownloadManager uses for this download; the constructor does not
        // keep it.
        long downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
       // A new receiver registration is made on each call, and it unregisters itself on the
       // first completed download.
       ctx.registerReceiver(downloadReceiver, filter);
         return downloadId ;
    }
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ctx.unregisterReceiver(this);
        }

    };
}
