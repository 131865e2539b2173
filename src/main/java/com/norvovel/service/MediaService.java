package com.norvovel.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.norvovel.R;

import java.io.IOException;

/**
 * {@link IntentService}サブクラス。
 * 指定音の再生処理を行う。
 */
public class MediaService extends IntentService {

    /**
     * Set on each player built for the scan sound, though playScanSound releases the player once
     * its sound has played: the worker's looper that would deliver this is gone by then.
     */
    private final MediaPlayer.OnCompletionListener mScanCompletionListener =
            new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp == null) {
                return;
            }
            mp.release();
        }
    };

    /** 指定再生音のキー名 */
    public static final String PLAY_SOUND_KEY = "play_sound";
    /** スキャン音を指定する */
    public static final String PLAY_SOUND_SCAN = "scan";

    private static final float SOUND_VOLUME = 0.3F;

    /**
     * コンストラクタ
     */
    public MediaService() {
        this(MediaService.class.getSimpleName());
    }

    /**
     * コンストラクタ
     *
     * @param name サービス記述名
     */
    public MediaService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // 再生する音の指定の有無で処理を変える
        boolean hasPlaySoundType = intent.hasExtra(PLAY_SOUND_KEY);
        // Only the "scan" value plays anything; an intent without the key or with any other value
        // is ignored.
        if (hasPlaySoundType && PLAY_SOUND_SCAN.equals(intent.getStringExtra(PLAY_SOUND_KEY))) {
            playScanSound();
        }
    }

    /**
     * スキャン再生用のMediaPlayerインスタンスを生成する。
     *
     * @param context コンテキスト
     * @return MediaPlayerインスタンス。リソースファイルへのアクセス失敗時はnull
     */
    private MediaPlayer buildScanMediaPlayer(Context context) {
        MediaPlayer mp = null;
        try {
            mp = new MediaPlayer();
            // The descriptor is closed when this block exits; setDataSource has already taken the
            // file descriptor by then.
            try (AssetFileDescriptor afd = context.getResources()
                    .openRawResourceFd(R.raw.guscan)) {
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.setOnCompletionListener(mScanCompletionListener);

                // ストリーム種別を指定
                AudioAttributes aa = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();
                mp.setAudioAttributes(aa);

                mp.setLooping(false); //ループしない
                mp.setVolume(SOUND_VOLUME, SOUND_VOLUME);
                // リソースファイルを指定し、準備完了状態にする
                mp.prepare();
            }
        } catch (IOException e) {
            if (mp != null) {
                mp.release();
            }
            mp = null;
        }
        return mp;
    }

    /**
     * スキャン音を再生する。
     */
    public void playScanSound() {
        // Each call builds a fresh player; calls are handled one after another on the worker.
        MediaPlayer mp = buildScanMediaPlayer(this);
        if (mp == null) {
            return;
        }
        // The worker's looper quits as soon as onHandleIntent returns, so the completion listener
        // never fires: the sound is waited out here, then the player released, also if start fails.
        try {
            mp.start();
            Thread.sleep(mp.getDuration());
        } catch (Exception e) {
            // nothing
        }
        mp.release();
    }

}
