/*
 * Extends MediaPlayer to stream one sound from a URL and report to a listener: the duration once
 * asynchronous preparation ends, the playback percent while playing, and completion. start polls
 * the current position on a background thread and passes percents to the main thread. pause, stop,
 * reset and completion each dispose of that polling. Playback can begin only after preparation,
 * which onGetDuration signals.
 */
package com.ralrolor;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class SoundPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Context context;
    private int duration;
    private OnMediaListener mediaListener;


    /**
     * prepareAsync returns at once and onPrepared runs later, so duration stays 0 until then; an
     * IOException from setDataSource propagates and no player is built.
     */
    public SoundPlayer(Context context, String soundUrl, OnMediaListener listener) throws IOException {
        this.context = context;
        this.mediaListener = listener;
        setDataSource(context, Uri.parse(soundUrl));
        prepareAsync();
        setOnPreparedListener(this);
        setOnCompletionListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        duration = getDuration();
        mediaListener.onGetDuration(duration);
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        // defer reads the position fresh on each subscription, and repeatWhen resubscribes 1 ms
        // after each one completes, so the position is sampled about every millisecond until
        // disposed. onBackpressureDrop drops samples when downstream lags. Reads happen on an io
        // thread and results arrive on the main thread.
        Disposable disposable = Flowable.defer(new Callable<Publisher<? extends Integer>>() {
            @Override
            public Publisher<? extends Integer> call() throws Exception {
                return Flowable.just(getCurrentPosition());
            }
        }).onBackpressureDrop()
                .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Object> objectFlowable) throws Exception {
                        return objectFlowable.delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer milliseconds) throws Exception {
                        // duration is 0 before onPrepared, and the guard avoids dividing by it.
                        // With 30000 ms played of 120000 the listener gets 25; the int product
                        // overflows past 21,474,836 ms.
                        if (duration > 0) {
                            int progress = (milliseconds * 100) / duration;
                            mediaListener.onProgress(progress);
                        }
                    }
                });
        // Every start adds a subscription, and clear() disposes all of them.
        compositeDisposable.add(disposable);
    }

    @Override
    public void reset() {
        super.reset();
        compositeDisposable.clear();
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        compositeDisposable.clear();
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        compositeDisposable.clear();
    }

    /**
     * Polling is cleared before notifying, so no progress update follows the listener's reset of
     * the bar.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        compositeDisposable.clear();
        mediaListener.onComplete();
    }

    /**
     * Callbacks deliver the duration in milliseconds after preparation, progress as 0 to 100
     * percent on the main thread, and the end of playback.
     */
    public interface OnMediaListener {
        void onGetDuration(int milliseconds);
        void onProgress(int progress);
        void onComplete();
    }
}
