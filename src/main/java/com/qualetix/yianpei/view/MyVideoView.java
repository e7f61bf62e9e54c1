/*
 * Wraps a VideoView with its own controls: back, small and big play buttons, a fullscreen toggle,
 * a seek bar, and elapsed and total time. Positions are kept in whole seconds. currentPos is the
 * resume point, and maxPlayPos is the furthest second reached, which caps seeking when dragging is
 * off. Callers set the start position and listeners, then call setVideoPath; when the player is
 * prepared it seeks to currentPos and starts if videoState allows. While the video plays, a
 * main-thread Runnable refreshes the bar and time every second and reports the second to the play
 * listener; pause, stop and destroy remove it.
 */
package com.qualetix.yianpei.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.interfaces.VideoGoStudyNowInterface;
import com.qualetix.yianpei.interfaces.VideoPlayInterface;
import com.qualetix.yianpei.interfaces.VideoScreenListener;

import java.util.Locale;

/**
 * 视频播放控件：VideoView + 返回、播放/暂停、进度条、全屏；播放中每秒回调当前秒数；
 * 不可拖动时进度条只能拖到已播放过的最远位置
 */
public class MyVideoView extends FrameLayout {
    /**
     * Used only to request screen orientation, so it must be set before the fullscreen or back
     * button changes orientation.
     */
    private Activity activity;
    private VideoView videoView;
    private ImageView img_play, img_bigPlay, img_screen;
    private TextView txt_time, txt_total;
    private SeekBar seekBar;
    private View study_lin;
    private VideoScreenListener screenListener;
    private VideoPlayInterface playListener;
    private VideoGoStudyNowInterface goStudyNowListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both are in seconds. currentPos is where playback resumes after preparation or a seek.
     * maxPlayPos only grows during playback and limits seeking while dragging is off.
     */
    private int currentPos, maxPlayPos;
    /**
     * isCanDrag allows seeking past maxPlayPos. When videoState is false, videoResume will not
     * start playback. isShuPing is true while in portrait. hasPath is set by setVideoPath and
     * cleared by stopVideo.
     */
    private boolean isCanDrag = true, videoState = true, isShuPing = true, hasPath;

    /**
     * Reposts itself every second even when nothing plays, so it keeps running until
     * removeCallbacks is called; it updates position, bar, time and listener only while playing.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                // Converts milliseconds to whole seconds, truncating: 65,900 ms becomes 65 and
                // shows as 01:05.
                currentPos = videoView.getCurrentPosition() / 1000;
                maxPlayPos = Math.max(maxPlayPos, currentPos);
                seekBar.setProgress(currentPos);
                txt_time.setText(formatTime(currentPos));
                if (playListener != null) {
                    playListener.playing(currentPos);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_my_video, this, true);
        videoView = findViewById(R.id.view_my_video_videoView);
        img_play = findViewById(R.id.view_my_video_img_play);
        img_bigPlay = findViewById(R.id.view_my_video_img_bigPlay);
        img_screen = findViewById(R.id.view_my_video_img_screen);
        txt_time = findViewById(R.id.view_my_video_txt_time);
        txt_total = findViewById(R.id.view_my_video_txt_total);
        seekBar = findViewById(R.id.view_my_video_seekBar);
        study_lin = findViewById(R.id.view_my_video_study_lin);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The bar maximum is the duration in seconds, so one bar step equals one second of
                // video.
                seekBar.setMax(mp.getDuration() / 1000);
                txt_total.setText(formatTime(mp.getDuration() / 1000));
                // Counts a preset start position as already reached, so with dragging off the user
                // can still seek back up to it.
                maxPlayPos = Math.max(maxPlayPos, currentPos);
                // Jumps to the second set through setCurrentPos or by the last seek; 0 starts from
                // the beginning.
                videoView.seekTo(currentPos * 1000);
                if (videoState) {
                    videoResume();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the button icon changes here; the ticker stays posted but skips its updates
                // because isPlaying is false.
                changePlayButton(false);
                if (playListener != null) {
                    playListener.stopVideo();
                    playListener.cleanPlayingUIState();
                }
            }
        });
        findViewById(R.id.view_my_video_img_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the back button first returns to portrait; the back event reaches
                // the listener only in portrait.
                if (!isShuPing) {
                    setScreenPortrait();
                } else if (screenListener != null) {
                    screenListener.Back();
                }
            }
        });
        OnClickListener playClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One handler serves both play buttons and toggles by the player's current state;
                // pausing from here also shows the big play button.
                if (videoView.isPlaying()) {
                    pauseVideo(true);
                } else {
                    videoResume();
                }
            }
        };
        img_play.setOnClickListener(playClick);
        img_bigPlay.setOnClickListener(playClick);
        img_screen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShuPing) {
                    setScreenLandScape();
                } else {
                    setScreenPortrait();
                }
            }
        });
        findViewById(R.id.view_my_video_txt_studyNow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Within this class the study row is made visible only when this listener has been
                // set.
                goStudyNowListener.nowGoStudyBtnClick();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks only when the drag ends. With dragging off and maxPlayPos 40, releasing at
                // 75 snaps the bar back to 40 and seeks to 40,000 ms, while releasing at 30 seeks
                // to 30,000 ms.
                int pos = bar.getProgress();
                if (!isCanDrag && pos > maxPlayPos) {
                    pos = maxPlayPos;
                    bar.setProgress(pos);
                }
                // Stored so that a later preparation resumes from the chosen second.
                currentPos = pos;
                videoView.seekTo(pos * 1000);
            }
        });
    }

    private static String formatTime(int sec) {
        // Minutes are not capped at 59: 3,725 seconds shows as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setVideoScreenListener(VideoScreenListener listener) {
        this.screenListener = listener;
    }

    public void setVideoPlayListener(VideoPlayInterface listener) {
        this.playListener = listener;
    }

    public void setVideoGoStudyNowListener(VideoGoStudyNowInterface listener) {
        this.goStudyNowListener = listener;
        study_lin.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setVideoPath(Uri uri) {
        // Marks a source as loaded, which videoResume and the big play button depend on; playback
        // itself starts later, in onPrepared.
        hasPath = true;
        study_lin.setVisibility(GONE);
        // Shows the preset resume position before the player is ready.
        seekBar.setProgress(currentPos);
        txt_time.setText(formatTime(currentPos));
        videoView.setVideoURI(uri);
    }

    /**
     * Set before setVideoPath to start from a given second; the ticker and seeks also update it.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setIsCanDrag(boolean isCanDrag) {
        this.isCanDrag = isCanDrag;
    }

    /**
     * Restores the furthest second reached, which bounds seeking after setIsCanDrag(false).
     */
    public void setMaxPlayPos(int maxPlayPos) {
        this.maxPlayPos = maxPlayPos;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * 停止播放，重新显示"立即学习"；播放过的视频回调stopVideo
     */
    public void stopVideo() {
        handler.removeCallbacks(ticker);
        // Reads hasPath before clearing it, so the listener hears stopVideo only when a video was
        // loaded; a second call in a row reports nothing.
        boolean played = hasPath;
        hasPath = false;
        videoView.stopPlayback();
        changePlayButton(false);
        study_lin.setVisibility(goStudyNowListener == null ? GONE : VISIBLE);
        if (played && playListener != null) {
            playListener.stopVideo();
        }
    }

    /**
     * 暂停播放，showBigPlay为true时显示中间的播放按钮
     */
    public void pauseVideo(boolean showBigPlay) {
        // Removing the ticker first means no position update follows the pause.
        handler.removeCallbacks(ticker);
        if (videoView.isPlaying()) {
            videoView.pause();
            if (playListener != null) {
                playListener.pauseVideo();
            }
        }
        changePlayButton(false);
        // The big button appears only when a source was set, so pausing an empty view leaves it
        // hidden.
        if (showBigPlay && hasPath) {
            img_bigPlay.setVisibility(VISIBLE);
        }
    }

    /**
     * 继续播放（setVideoState(false)时不播放）
     */
    public void videoResume() {
        // Returns early when blocked by setVideoState(false), before setVideoPath, or when already
        // playing, so repeated calls neither repeat playVideo nor add tickers.
        if (!videoState || !hasPath || videoView.isPlaying()) {
            return;
        }
        videoView.start();
        hideBigPlayImg();
        changePlayButton(true);
        if (playListener != null) {
            playListener.playVideo();
        }
        // Removing before posting keeps a single ticker chain, and the first tick runs right away.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /**
     * While false, onPrepared and the play buttons do not start playback; once it is true again,
     * playback waits for the next videoResume call.
     */
    public void setVideoState(boolean videoState) {
        this.videoState = videoState;
    }

    public void changePlayButton(boolean isPlaying) {
        img_play.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void hideBigPlayImg() {
        img_bigPlay.setVisibility(GONE);
    }

    public void closeStudyLin() {
        study_lin.setVisibility(GONE);
    }

    public boolean getIsShuPing() {
        return isShuPing;
    }

    private void setScreenLandScape() {
        isShuPing = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (screenListener != null) {
            screenListener.screenLandScape();
        }
    }

    public void setScreenPortrait() {
        isShuPing = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (screenListener != null) {
            screenListener.screenPortrait();
        }
    }

    /**
     * Stops the ticker and releases the player without clearing hasPath or calling any listener,
     * unlike stopVideo.
     */
    public void destoryView() {
        handler.removeCallbacks(ticker);
        videoView.stopPlayback();
    }
}
