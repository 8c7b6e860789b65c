/*
 * Shows sound titles in rows that play the linked audio in place, or download it after a rewarded
 * ad is watched. soundPlayerList holds one lazily built SoundPlayer per position, and the current*
 * fields track the active player, its play button and its position; the play handler pauses the
 * active player before starting another. A download tap opens a note dialog and then the rewarded
 * ad. The row's title and link wait at the front of currentItem until the ad closes, and a granted
 * reward hands them to Downloader. The owner must call onDestroy to stop and release the players.
 */
package com.ralrolor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundHolder> implements RewardedVideoAdListener {
    private List<String> soundNames;
    private List<String> soundLinks;
    private Context context;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One slot per position, sized from soundNames in the constructor; a slot stays null until its
     * row is first bound, or while its player fails to build.
     */
    private List<SoundPlayer> soundPlayerList;
    /**
     * Active player, its row's play button and its position; -1 means no row has been played, so
     * no bound row matches it.
     */
    private SoundPlayer currentSoundPlayer;
    private ImageView currentBtnPlayer;
    private int currentPositionPlayer = -1;

    /**
     * Width in pixels of the row whose play button was last tapped; progress percents are scaled
     * onto it, and it is 0 before any tap.
     */
    private int maxProgress;
    /**
     * Progress dialog shown while an ad loads; onRewardedVideoAdLoaded shows the ad only while
     * this dialog is on screen.
     */
    Dialog dialog ;
     AlertDialog.Builder noteDialogBuilder ;
    AlertDialog.Builder builder ;
    /**
     * Set by onRewarded and reset after every close, so each download needs its own granted
     * reward.
     */
    Boolean Rewarded = false ;
    /**
     * Title at index 0 and link at index 1 of the latest request; each request inserts its pair at
     * the front, so after two requests it holds [title2, link2, title1, link1].
     */
    private ArrayList<String> currentItem ;
    private RewardedVideoAd mRewardedVideoAd;
     private ArrayList<ImageView> downloadButtons;
    private final String EXTENSION = ".mp3";
    /**
     * Registers this adapter as the ad listener and starts an ad load at once. soundLinks needs at
     * least soundNames.size() entries, since each row reads both lists by position.
     */
    public SoundAdapter(Context context, List<String> soundNames, List<String> soundLinks,RewardedVideoAd mRewardedVideoAd) {
        this.soundNames = soundNames;
        this.soundLinks = soundLinks;
        this.context = context;
        this.mRewardedVideoAd = mRewardedVideoAd ;
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // nCopies gives a fixed list of nulls, and copying it into an ArrayList lets set() fill
        // slots later; for 3 names it starts as [null, null, null].
        soundPlayerList = new ArrayList<>(Collections.<SoundPlayer>nCopies(soundNames.size(), null));
        builder = new AlertDialog.Builder(context);
         currentItem = new ArrayList<>();


        // Only the builder is kept; each download tap sets its buttons and calls show(), which
        // builds a new dialog.
        noteDialogBuilder = new AlertDialog.Builder(context);
        noteDialogBuilder.setTitle("Note")
                .setMessage("You should see the ads to Audio download")
                .create();
    }

    /**
     * Uses the rewarded ad unit ID from resources; the outcome arrives through the listener
     * methods below.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(context.getString(R.string.rewarded_id),
                new AdRequest.Builder().build());
    }

    @Override
    public SoundAdapter.SoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sound_item, parent, false);
        return new SoundHolder(view);
    }
    /**
     * The first bind of a position creates its SoundPlayer and keeps it at that index, so lookups by
     * position find that row's player. A row whose player could not be created keeps null there.
     */
    @Override
    public void onBindViewHolder(final SoundAdapter.SoundHolder holder, @SuppressLint("RecyclerView") final int position) {
        final String soundTitle = soundNames.get(position);
        final String soundLink = soundLinks.get(position);
        holder.title.setText(soundTitle);
        // A row rebound at the active position becomes the active play button, so later icon
        // changes reach the view on screen.
        if (position == currentPositionPlayer) {
            currentBtnPlayer = holder.play;
        }
        // Each tap re-sets the shared builder's buttons, so the dialog's listener captures this
        // row's title and link; the download path runs from the "Yes" button.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteDialogBuilder
                        .setPositiveButton("No", null)
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // With an ad ready, it is shown right away. Otherwise a progress
                                // dialog is shown and a load is started, and
                                // onRewardedVideoAdLoaded shows the ad if that dialog is still
                                // open when the ad arrives.
                                if (mRewardedVideoAd.isLoaded()) {
                                  mRewardedVideoAd.show();
                                    // In both branches the pair goes to the front of currentItem,
                                    // where onRewardedVideoAdClosed reads it.
                                    currentItem.add(0,soundTitle);
                                    currentItem.add(1,soundLink);
                                }  else {
                                    setDialog(true);
                                    currentItem.add(0,soundTitle);
                                    currentItem.add(1,soundLink);
                                    loadRewardedVideoAd();
                                }
                            }
                        })
                        .show();
            }
        });
        // An IOException leaves the slot null, so the row has no player, and the next bind of that
        // row tries again.
        if (soundPlayerList.get(position) == null) {
            try {
                SoundPlayer soundPlayer = new SoundPlayer(context, soundLink, new SoundPlayer.OnMediaListener() {
                    @Override
                    public void onGetDuration(int milliseconds) {
                        // For 125000 ms the text becomes "02:05"; the play button is made visible
                        // only once the prepared player reports its duration.
                        String timeString = durationToString(milliseconds);
                        holder.time.setText(timeString);
                        holder.play.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(int progress) {
                       // progress runs from 0 to 100, so with maxProgress 1080 and 50 percent the
                       // bar is set to 540.
                       holder.viewProgress.setProgress(maxProgress * progress / 100);
                    }

                    @Override
                    public void onComplete() {
                        holder.viewProgress.setProgress(0);
                        currentBtnPlayer.setImageResource(R.drawable.ic_play);
                    }
                });
                soundPlayerList.set(position, soundPlayer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Only the first bound row that has a player seeds currentSoundPlayer, so the play handler's
        // isPlaying check has a player to ask.
        if (currentSoundPlayer == null) {
            currentSoundPlayer = soundPlayerList.get(position);
        }

        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar's max is set to the row's width so that progress maps to pixels; the
                // width is read at tap time, after layout.
                maxProgress = holder.itemView.getWidth();
                holder.viewProgress.setMax(maxProgress);

                // Three cases: if nothing is playing, the tapped row starts; if the active row is
                // playing, it pauses; if another row is playing, that row is paused and the tapped
                // row starts. A paused player resumes from where it stopped.
                if (!currentSoundPlayer.isPlaying()) {
                    currentBtnPlayer = holder.play;
                    currentSoundPlayer = soundPlayerList.get(position);
                    currentSoundPlayer.start();
                    currentPositionPlayer = position;
                    currentBtnPlayer.setImageResource(R.drawable.ic_pause);
                } else {
                    if (position == currentPositionPlayer) {
                        currentSoundPlayer.pause();
                        currentBtnPlayer.setImageResource(R.drawable.ic_play);
                    } else {
                        currentBtnPlayer.setImageResource(R.drawable.ic_play);
                        currentSoundPlayer.pause();

                        currentBtnPlayer = holder.play;
                        currentSoundPlayer = soundPlayerList.get(position);
                        currentSoundPlayer.start();
                        currentPositionPlayer = position;
                        currentBtnPlayer.setImageResource(R.drawable.ic_pause);
                    }
                }
            }
        });
    }

    @Override
    public void onViewRecycled(SoundHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Each position gets its own view type, and RecyclerView reuses holders only within a type, so
     * a holder is rebound only to its own position; this keeps each player's captured holder on
     * its row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return soundNames.size();
    }

    /**
     * Formats whole minutes, then the seconds left after removing them, each padded to two digits:
     * 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05". Minutes past 99 print with
     * more digits.
     */
    private String durationToString(int milliseconds) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad is shown only if it was requested while none was loaded, which is when the
        // progress dialog is up; loads started after a close just keep an ad ready.
        if (dialog != null && dialog.isShowing())
        mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Runs after every close: it dismisses the progress dialog, starts the download only if a
     * reward was granted, then loads the next ad and clears the flag.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (Rewarded == true) {

            Toast.makeText(context, "Download has started", Toast.LENGTH_LONG).show();
            Log.d("d",currentItem.get(0)+"====\n"+currentItem.get(1) );
            // Downloader takes the link first and the title second, the reverse of currentItem's
            // order; its constructor enqueues the download itself.
            new Downloader(context  ,  currentItem.get(1) ,currentItem.get(0));
        } else {
            Toast.makeText(context, "you must see the ads ", Toast.LENGTH_LONG).show();
        }
        loadRewardedVideoAd();
        Rewarded  = false ;

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Rewarded = true ;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Dismissing here keeps the progress dialog from staying up after a failed load; the
        // requested pair stays in currentItem.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Stops the player marked current and releases every row's player.
     */
    public void onDestroy() {
        if (currentSoundPlayer != null) {
            currentSoundPlayer.stop();
        }
        for (SoundPlayer soundPlayer : soundPlayerList) {
            if (soundPlayer != null) {
                soundPlayer.release();
            }
        }
        compositeDisposable.clear();
    }



    /**
     * Each call inflates a fresh progress layout and builds a new dialog from the shared builder,
     * replacing the dialog reference; the code here only calls it with true.
     */
    private void setDialog(boolean show) {
        // inflate the layout with alert dialog
        @SuppressLint("InflateParams") View customLayout = LayoutInflater.from(context).inflate(R.layout.progress, null);
        builder.setView(customLayout);


        // create the alert dialog, then show or dismiss it
        dialog = builder.create();
         if (show)
        dialog.show();
                else dialog.dismiss();
             }


    /**
     * The fields are non-private so that ButterKnife.bind can assign them through
     * SoundAdapter$SoundHolder_ViewBinding.
     */
    protected class SoundHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_sound)
        public TextView title;
        @BindView(R.id.play_sound)
        public ImageView play;
        @BindView(R.id.play_downlaod)
        public ImageView download;
        @BindView(R.id.time_sound)
        public TextView time;
        @BindView(R.id.viewProgress)
        public ProgressBar viewProgress;

        public SoundHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
