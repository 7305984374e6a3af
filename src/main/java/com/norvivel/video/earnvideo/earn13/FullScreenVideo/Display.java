/*
 * Plays one video passed in the intent extras, rewards watching it with coins, and saves or shares
 * it. When the device is online at creation, the player's start callback hides the preview and
 * spinner and begins a 15-second countdown that fills a progress circle and adds 25 to the
 * reward_coins count in PrefsManager. Save, share and WhatsApp taps check the storage permission
 * and call startDownload, which enqueues a DownloadManager request, polls its progress into a HUD
 * on a background thread and sets downloadStarted. From then on share and WhatsApp send the saved
 * file through a FileProvider URI, and the registered receiver closes the HUD and reports the
 * result.
 */
package com.norvivel.video.earnvideo.earn13.FullScreenVideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.AdManager;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.CircleProgressBar;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.PrefsManager;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.model.NetworkChecker;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.github.clans.fab.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Display extends AppCompatActivity implements View.OnClickListener {

    Button shareButton;
    /**
     * Created with the activity, registered at the end of onCreate and unregistered in onDestroy;
     * the two calls must stay paired, since unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver();
    ImageView saveButton,homeButton;
    Button whatsappButton;


    UniversalMediaController mediaController;
    private UniversalVideoView videoView;
    String videoTitle;
    String videoUrl;
    private KProgressHUD loadingDialog;

    private RotateLoading rotateLoading;
    /**
     * Counts countdown ticks; the circle shows secondsElapsed * 100 / 15 percent, so 3 ticks give
     * 20.
     */
    int secondsElapsed = 0;
    /**
     * Built on the first share after a download starts and reused by later shares.
     */
    private Uri shareFileUri;

    private CircleProgressBar progressCircle;

    CountDownTimer countDownTimer;
    PrefsManager coinStore;
    private FloatingActionButton coinButton;
    File downloadedFile;
    Uri videoUri;
    DownloadManager downloadManager;
    @SuppressLint("SimpleDateFormat")
    String fileStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    RelativeLayout controlsLayout;
    /**
     * Set by startDownload and never cleared, so it switches share and WhatsApp from downloading
     * to sending for the rest of this instance.
     */
    boolean downloadStarted = false;
    Button createButton;
    Typeface tfb;
    String appStoreUrl = "https://play.google.com/store/apps/details?id=com.example.fullscreenvideo";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        coinStore = new PrefsManager(Display.this);

        // Unlike Category, an existing ad manager here is asked to show ads rather than refresh; a
        // missing one is created and loaded through the shared static field.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.showAds();
        } else {
            ActivityMain.adManager = new AdManager(this);
            ActivityMain.adManager.loadAds();
        }

        // Precondition: the launching intent carries extras with Image, Video and Title strings;
        // with no extras getExtras returns null and the next lookup fails.
        Bundle extras = getIntent().getExtras();

        final ImageView frameView = (ImageView) findViewById(R.id.Frame);


        ImageLoader.getInstance().displayImage(extras.getString("Image"), frameView);
        frameView.setVisibility(View.VISIBLE);

        controlsLayout = (RelativeLayout) findViewById(R.id.relative);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);

        rotateLoading = (RotateLoading) findViewById(R.id.progressBar1);
        rotateLoading.start();

        // Set up now but shown only by startDownload; with auto dismiss off it stays open until
        // DownloadCompleteReceiver dismisses it, and because it is cancellable the user can also
        // close it.
        loadingDialog = KProgressHUD.create(Display.this);
        loadingDialog.setMaxProgress(100);
        loadingDialog.setCornerRadius(14f);
        loadingDialog.setAutoDismiss(false);
        loadingDialog.setAnimationSpeed(2);
        loadingDialog.setCancellable(true);
        loadingDialog.setDimAmount(0.5f);


        videoUrl = extras.getString("Video");
        videoTitle = extras.getString("Title");
        // The same URI feeds DownloadManager.Request, whose constructor accepts only http and
        // https schemes, so any other scheme makes a save or share tap throw.
        videoUri = Uri.parse(videoUrl);


        homeButton = (ImageView) findViewById(R.id.Home);
        homeButton.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.Save);
        progressCircle = (CircleProgressBar) findViewById(R.id.mPointProgreesbar);
        coinButton = (FloatingActionButton) findViewById(R.id.mFloatingActionButtonCoin);
        shareButton = (Button) findViewById(R.id.share);
        whatsappButton = (Button) findViewById(R.id.btn_whatsapp_share);


        createButton = (Button) findViewById(R.id.creaction);
        createButton.setOnClickListener(this);


        videoView = (UniversalVideoView) findViewById(R.id.Display);
        videoView.setMediaController(mediaController);
        mediaController.setTitle(videoTitle);
        mediaController.show();
        videoView.setAutoRotation(true);
        // Offline, no path is set and no callback is attached, so the spinner and preview stay
        // visible and no coin countdown can start.
        NetworkChecker networkChecker = new NetworkChecker(Display.this);
        if (networkChecker.isOnline()) {

            videoView.setVideoPath(videoUrl);
            videoView.start();

            videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                @Override
                public void onStart(MediaPlayer mediaPlayer) {

                    // Each start callback begins a fresh 15-second countdown and stores it in
                    // countDownTimer, which onPause and Back cancel.
                    startCoinCountdown();
                    mediaPlayer.start();

                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    rotateLoading.setVisibility(View.GONE);


                    frameView.setVisibility(View.GONE);


                }

                @Override
                public void onBufferingStart(MediaPlayer mediaPlayer) {

                    // Buffering also starts the player and hides the spinner and preview, so the
                    // loading indicator stays hidden while buffering.
                    mediaPlayer.start();
                    frameView.setVisibility(View.GONE);
                    rotateLoading.setVisibility(View.GONE);


                }

                @Override
                public void onBufferingEnd(MediaPlayer mediaPlayer) {

                    rotateLoading.setVisibility(View.GONE);

                }

                @Override
                public void onPause(MediaPlayer mediaPlayer) {

                }

                @Override
                public void onScaleChange(boolean fullscreen) {

                }
            });

        }


        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        tfb = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        // Registered after all views are bound, since the receiver reads loadingDialog and
        // videoTitle when a download completes.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    } //End onCreate

    // Fills the progress circle over 15 seconds of playback and then awards 25 coins
    private void startCoinCountdown() {
        progressCircle.setProgress(0);
        // Counts 15000 ms in 1000 ms steps; CountDownTimer calls onTick once at start and then
        // about each second, so one tick shows 6 percent and fifteen show 100, and onFinish sets
        // 100 regardless.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.v("Log_tag", "Tick of Progress" + secondsElapsed + millisUntilFinished);
                secondsElapsed++;
                progressCircle.setProgress((secondsElapsed * 100) / 15);
            }

            @Override
            public void onFinish() {
                secondsElapsed++;
                progressCircle.setProgress(100);
                Log.e("Display", "CoinAdded: ");
                coinButton.setImageResource(R.drawable.iconcoin_true);
                Toast.makeText(Display.this, "You get 25 coins.", Toast.LENGTH_SHORT).show();
                // Read-modify-write of the stored total: a balance of 50 becomes 75.
                coinStore.putInt2("reward_coins", (coinStore.getInt("reward_coins", 0) + 25));

                // After a reward the shared ad manager is refreshed, or created and loaded if it
                // is gone.
                if (ActivityMain.adManager != null) {
                    ActivityMain.adManager.refreshAds();
                } else {
                    ActivityMain.adManager = new AdManager(Display.this);
                    ActivityMain.adManager.loadAds();
                }

            }
        }.start();

    }

    @Override
    protected void onStart() {
        // Runs on every start, including right after onCreate, and again on return from the
        // background.
        videoView.start();
        super.onStart();
    }

    @Override
    protected void onPause() {
        videoView.pause();
        // Cancelling stops the reward when the screen leaves the foreground; startCoinCountdown is
        // called only from the player's start callback, so onResume does not restart the
        // countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onClick(View view) {

        // Once downloadStarted is set, share and WhatsApp send the saved video. Before any
        // download, they start one, subject to the storage permission.
        switch (view.getId()) {

            // The path is rebuilt to match the destination startDownload gives DownloadManager:
            // Movies/Fullscreen Video/ followed by title, stamp and .mp4.
            // FileProvider.getUriForFile throws IllegalArgumentException if its configured paths
            // do not cover this file.
            case R.id.btn_whatsapp_share:
                if (downloadStarted) {
                    String sourceSharePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + "/Fullscreen Video/" + videoTitle + fileStamp + ".mp4";
                    Uri uri = FileProvider.getUriForFile(this, "com.divine.fullscreenvideo.fileprovider", new File(sourceSharePath));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, "Fullscreen Video\n" + appStoreUrl);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The read grant lets the receiving app open the content URI without needing
                    // storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Target whatsapp:
                    intent.setPackage("com.whatsapp");
                    // If WhatsApp is not installed, no activity matches and the toast is shown in
                    // place of a crash.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Display.this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When permission is missing, only the request is made; the download starts on
                    // a later tap once this check passes.
                    if (ContextCompat.checkSelfPermission(Display.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startDownload(videoUri);

                    } else {
                        requestWritePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                    }
                }
                break;
            case R.id.Home:
                // Leaves for the main screen and finishes this one.
                goHome();

                break;
            // Save always downloads, even after an earlier save; each tap enqueues another request
            // with the same destination name.
            case R.id.Save:
                if (ContextCompat.checkSelfPermission(Display.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                     startDownload(videoUri);

                } else {
                    requestWritePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                }
                break;

            case R.id.share:

                if (downloadStarted) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, "Fullscreen Video\n" + appStoreUrl);
                    // Reuses the cached URI, so a second share skips rebuilding the path.
                    if (shareFileUri == null) {
                        String sourceSharePath1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + "/Fullscreen Video/" + videoTitle + fileStamp + ".mp4";
                        File sourceShareFile1 = new File(sourceSharePath1);
                        shareFileUri = FileProvider.getUriForFile(this, "com.divine.fullscreenvideo.fileprovider", sourceShareFile1);

                    }
                    intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share Sound File"));
                } else {
                    if (ContextCompat.checkSelfPermission(Display.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startDownload(videoUri);
                    } else {
                        requestWritePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                    }

                }
                break;
        }
    }


    /**
     * Requests the single permission under requestCode; the outcome is delivered to
     * onRequestPermissionsResult with the same code.
     */
    protected void requestWritePermission(String permission, String rationale, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @SuppressLint("WrongConstant")
    private long startDownload(Uri uri) {

        // The HUD opens before enqueueing so the user sees progress at once; the polling thread
        // later replaces its label.
        loadingDialog.show();
        loadingDialog.setProgress(90);
        String p = String.valueOf(Environment.getExternalStorageDirectory());
        File directory = new File(p + "/Fullscreen Video");
        if (!directory.exists()) {
            //Make directory if don't exists on memory card
            directory.mkdirs();
        }
        // downloadedFile gets this path under the external storage root, while the request below
        // writes to the public Movies directory.
        File file = new File( directory, fileStamp + ".mp4" );
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allows mobile and Wi-Fi but not roaming; for a title Song the file lands at
        // Movies/Fullscreen Video/ followed by Song, the stamp and .mp4, the same path the share
        // branches rebuild.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).
                setAllowedOverRoaming(false).
                setTitle(videoTitle).
                setDescription(videoTitle).
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "Fullscreen Video/" + videoTitle + fileStamp + ".mp4").
                allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).allowScanningByMediaScanner();
        // The returned id is what the polling thread filters on and what the completion broadcast
        // carries.
        final long downloadId = downloadManager.enqueue(request);


        // Polls the download and shows its progress until it succeeds, fails or is removed
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop also ends at once when the query finds no row, which happens once the
                // download id is removed from DownloadManager.
                boolean downloading = true;

                while (downloading) {

                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(q);
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // On success or failure, one last label update still runs before the loop
                    // exits.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                    }

                    // 100L makes the product long so large byte counts do not overflow int:
                    // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                    final int dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);

                    // KProgressHUD belongs to the UI thread, so the label change is posted there
                    // from this worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.setLabel("DOWNLOADING: " + String.valueOf(dl_progress) + "%");

                        }
                    });

                    // Each query opens a new cursor, so it is closed on every pass.
                    cursor.close();
                }

            }
        }).start();

        // From here, share and WhatsApp send the saved video.
        downloadStarted = true;

        // Playback is paused while the download runs; the user can resume it with the media
        // controller.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        this.downloadedFile = file;
        return downloadId;
    }

    public void Back(View view) {
        // Cancelling here as well as in onPause stops the reward before the back navigation
        // begins.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {

            return;
        }


        // Only request code 1025 with RESULT_OK closes this screen, passing RESULT_OK back to the
        // caller; every other result is ignored.
        if (requestCode == 1025) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; after this, completions of pending downloads no
        // longer reach this activity.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    private void goHome() {
        Intent intent = new Intent(this, ActivityMain.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running ActivityMain, closing the activities above it
        // and delivering the intent to its onNewIntent, and finish removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Reacts to every ACTION_DOWNLOAD_COMPLETE broadcast this activity receives. The id defaults
     * to -1 when absent; only a download whose status is successful is told as complete.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long ref = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The HUD closes for any completion broadcast, before the outcome is known.
            loadingDialog.dismiss();
            Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(ref));
            // A missing row, such as for the default id -1, counts as not saved and reports
            // Download Failed.
            boolean saved = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            cursor.close();
            TastyToast.makeText(Display.this, videoTitle + (saved ? " Download Complete" : " Download Failed"), 0, saved ? 1 : 3).show();
        }
    }
}
