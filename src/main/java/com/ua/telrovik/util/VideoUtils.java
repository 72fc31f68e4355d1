package com.ua.telrovik.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.ua.telrovik.R;
import com.ua.telrovik.social.errors.ProcessFailedException;
import com.ua.telrovik.util.filters.ShellUtils;
import com.ua.zenvenix.UaLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A wrapper class that handled local video manipulation. NOTE: IMPORTANT - an instance of this
 * class must be run off the main thread as all methods are blocking!
 */
public class VideoUtils {

    private static final String TAG = "FFMPEG";
    private String mFfmpegBin;
    /**
     * Every started ffmpeg process is added here so that cancelProcesses can destroy it. Entries
     * are removed when a process ends or by cancelProcesses.
     */
    private List<Process> processes = Collections.synchronizedList(new ArrayList<Process>());

    /**
     * The constructor initializes and installs the FFMPEG binaries on the local device.
     * 
     * @param context - An activity context.
     */
    public VideoUtils(Context context) {
        installBinaries(context, false);
    }

    /**
     * Load FFMPEG binary resources.
     * 
     * @param context the app's context.
     */
    public void installBinaries(Context context, boolean overwriteExisting) {
        mFfmpegBin = installBinary(context, R.raw.ffmpeg, "ffmpeg", overwriteExisting);
    }

    // the binary is always replaced with a fresh copy of the raw resource
    private static String installBinary(Context context, int sourceId, String destName,
            boolean overwriteExisting) {
        // Stays null if any step fails. The error is only logged, so mFfmpegBin can end up null.
        String path = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE. getDir creates the folder if it does not exist yet.
            File f = new File(context.getDir("bin", 0), destName);
            if (f.exists()) {
                f.delete();
            }
            // 0755 makes the copied file executable so it can be started as a process.
            copyRawFile(context, sourceId, f, "0755");
            path = f.getCanonicalPath();
        } catch (Exception e) {
            Log.e(TAG, "installBinary failed: " + e.getLocalizedMessage());
        }
        return path;
    }

    /**
     * Copies the raw resource in 1024-byte chunks, then sets the mode. waitFor blocks until chmod
     * exits, so the mode is set before this returns.
     */
    private static void copyRawFile(Context ctx, int resid, File file, String mode)
            throws IOException,
            InterruptedException {
        final String abspath = file.getAbsolutePath();
        // Write the binary
        final FileOutputStream out = new FileOutputStream(file);
        final InputStream is = ctx.getResources().openRawResource(resid);
        try {
            byte buf[] = new byte[1024];
            int len;
            while ((len = is.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            out.close();
            is.close();
        }
        // Change the permissions
        Runtime.getRuntime().exec("chmod " + mode + " " + abspath).waitFor();
    }

    /**
     * Runs a process that removes rotation data and translates the existing frames to align with
     * the new rotation value, then saves the new data to disk. The function will return a Uri
     * pointing to the newly oriented video.
     * 
     * @param context the app's context.
     * @param video the initial videos location in an absolute form.
     * @return A new Uri with the corrected orientation video.
     * @see Uri
     */
    public Uri transposeVideo(Context context, String video) throws Exception {

        UaLog.debug("************************* VIDEO UTILS: TRANSPOSE START");

        // setDataSource throws for a path it cannot open, so a bad input fails here before ffmpeg
        // runs.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(video);
        } finally {
            metadataRetriever.release();
        }

        // For example, "/v/clip.mp4" becomes "/v/clip-tranpose.mp4". Every ".mp4" in the path is
        // replaced.
        String newVideoPath = video.replace(".mp4", "-tranpose.mp4");
        if (newVideoPath.equals(video)) {
            newVideoPath = video + "-tranpose.mp4";
        }

        execTransposeVideo(video, newVideoPath, new ShellUtils.ShellCallback() {

            @Override
            public void shellOut(String msg) {
                UaLog.debug("************************* VIDEO UTILS: SHELL OUT - " + msg);
            }

            @Override
            public void processComplete(int exitValue) throws ProcessFailedException {
                // The exception propagates out of transposeVideo, so a failed run never returns a
                // Uri.
                if (exitValue != 0) {
                    UaLog.debug("************************* VIDEO UTILS: PROCESS COMPLETED WITH ERROR CODE"
                            + exitValue);
                    throw new ProcessFailedException();
                }
                UaLog.debug("************************* VIDEO UTILS: PROCESS COMPLETED");
            }

            @Override
            public void processStarted(Process process) {
                // Registered as soon as the process starts, so another thread can cancel it while
                // this call is blocked in waitFor.
                processes.add(process);
            }
        });

        UaLog.debug("************************* VIDEO UTILS: TRANSPOSE END");
        return Uri.fromFile(new File(newVideoPath));
    }

    /**
     * Destroys every registered process and empties the list. Destroying a process ends the
     * waitFor in execFFMPEG.
     */
    public void cancelProcesses() {
        synchronized (processes) {
            for (Process process : processes) {
                process.destroy();
            }
            // Removing the list from itself removes every element.
            processes.removeAll(processes);
        }
    }

    /**
     * Stops the video work of the uploads that the user cancels: every running process.
     */
    public void cancelUploads() throws IOException {
        cancelProcesses();
    }

    /**
     * Run FFMPEG transpose -- metadata:s:v rotate="0" -vf transpose=1
     */
    private void execTransposeVideo(String inputVideoPath,
            String outputVideoPath,
            ShellUtils.ShellCallback callback)
            throws Exception {

        // the command parts
        List<String> cmd = new ArrayList<String>();

        // external cmd
        cmd.add(mFfmpegBin);

        // answer any prompts with 'yes'
        cmd.add("-y");

        // input file
        cmd.add("-i");
        // Canonical paths keep the file arguments independent of the working directory, which is
        // set to the binary's folder.
        cmd.add(new File(inputVideoPath).getCanonicalPath());

        // remove rotation metadata
        cmd.add("-metadata:s:v");
        // No shell parses these arguments, so ffmpeg receives the quotes as part of the value.
        cmd.add("rotate=\"0\"");

        // transpose to adjust rotation
        cmd.add("-vf");
        // In ffmpeg, transpose=1 rotates the frames 90 degrees clockwise.
        cmd.add("transpose=1");

        // encodes video using x264
        cmd.add("-c:v");
        cmd.add("libx264");
        
        // select profile (baseline/main/high)
        cmd.add("-profile:v");
        cmd.add("baseline");
        
        // select the encoding level
        cmd.add("-level");
        cmd.add("3.0");
        
        // select the type of entrophy encoding (0 = CAVLC, 1 = CABAC, but CABAC not supported
        // in the baseline profile)
        cmd.add("-coder");
        cmd.add("0");
        
        cmd.add("-trellis");
        cmd.add("0");
        
        // overrides the number of bframes to use (numeric option)
        cmd.add("-bf");
        cmd.add("0");
        
        cmd.add("-subq");
        cmd.add("1");

        // sets the number of reference frames (refs) the encoder should maintain
        cmd.add("-refs");
        cmd.add("5");
        
        // note: "rate/quality", lower is better, default is "23"
        cmd.add("-crf");
        cmd.add("18");

        // audio track settings - copy the audio track as is
        cmd.add("-acodec");
        cmd.add("copy");

        // preset (ultrafast/superfast/veryfast/faster/fast/medium/slow/slower/veryslow/placebo)
        cmd.add("-preset");
        cmd.add("ultrafast");

        // the new output file
        cmd.add(new File(outputVideoPath).getCanonicalPath());

        execFFMPEG(cmd, callback);
    }

    /**
     * Runs the given ffmpeg command, passes its output to the callback and blocks until it exits.
     */
    private void execFFMPEG(List<String> command,
            ShellUtils.ShellCallback sc)
            throws IOException, InterruptedException, ProcessFailedException {

        // ensure bin is executable
        Runtime.getRuntime().exec("chmod 700 " + mFfmpegBin);

        for (String str : command) {
            String.format(Locale.US, "%s", str);
        }

        ProcessBuilder pb = new ProcessBuilder(command);
        // The process runs with the folder holding the binary as its working directory.
        pb.directory(new File(mFfmpegBin).getParentFile());

        StringBuffer output = new StringBuffer();
        for (String str : command) {
            output.append(str).append(' ');
        }

        // The full command line is sent to the callback once, before the process starts.
        sc.shellOut(output.toString());
        Process process = pb.start();

        sc.processStarted(process);

        // any error message?
        StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), "ERROR", sc);

        // any output?
        StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), "OUTPUT", sc);

        // start reading both streams
        errorGobbler.start();
        // Both pipes are drained on their own threads. Otherwise ffmpeg could block on a full pipe
        // and waitFor would never return.
        outputGobbler.start();

        // blocking call
        int exitValue = process.waitFor();
        processes.remove(process);
        // The reader threads are not joined. Lines may still reach shellOut after processComplete.
        sc.processComplete(exitValue);
    }

    /**
     * Reads one stream line by line until it ends and passes each line to the callback.
     */
    private class StreamGobbler extends Thread {
        InputStream is;
        String type;
        ShellUtils.ShellCallback shellCallback;

        StreamGobbler(InputStream is, String type, ShellUtils.ShellCallback sc) {
            this.is = is;
            this.type = type;
            this.shellCallback = sc;
        }

        @Override
        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    // With no callback, the lines are still read, so the pipe keeps draining.
                    if (shellCallback != null) {
                        shellCallback.shellOut(line);
                    }
                }
            } catch (IOException e) {
                UaLog.error("error reading shell slog", e);
            }
        }
    }
}
