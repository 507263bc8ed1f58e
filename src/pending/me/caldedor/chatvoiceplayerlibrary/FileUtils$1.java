/*
 * AsyncTask that loads a file's whole contents off the main thread for a PlayerVisualizerSeekbar.
 * doInBackground sizes a buffer from the file length and reads into it. onPostExecute logs the
 * byte count and posts a FileUtils$1$1 to the activity's UI thread, which sets the bytes and
 * redraws the seekbar.
 */
package me.caldedor.chatvoiceplayerlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class FileUtils$1 extends AsyncTask<Void, Void, byte[]> {

    public final File file;
    /**
     * This must be an Activity, because onPostExecute casts it to reach runOnUiThread.
     */
    public final Context context;
    public final PlayerVisualizerSeekbar seekbar;

    public FileUtils$1(File file, Context context, PlayerVisualizerSeekbar seekbar) {
        super();
        this.file = file;
        this.context = context;
        this.seekbar = seekbar;
    }

    @Override
    public final byte[] doInBackground(Void[] params) {
        int size = (int) this.file.length();
        byte[] fileBytes = new byte[size];

        // If opening or reading fails, the stack trace is printed and the array is still returned;
        // any bytes not read stay zero.
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(fileBytes, 0, fileBytes.length);
            buf.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return fileBytes;
    }

    @Override
    public final void onPostExecute(final byte[] bytes) {
        super.onPostExecute(bytes);


        Log.e("BYTES", String.valueOf(bytes.length));


        ((Activity)context).runOnUiThread(new FileUtils$1$1(this, bytes));


    }
}
