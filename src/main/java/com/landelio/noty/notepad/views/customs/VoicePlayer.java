/*
 * Builds a voice-note panel inside a given ViewGroup and plays a MyFile through one lazily created
 * MediaPlayer. show must run first: it stores the file, wires the seek bar, texts and buttons,
 * then starts playback. playVoiceNote either prepares a new player or resumes the paused one. A
 * Timer ticking every 100 ms copies the position, in whole seconds, to the seek bar and timer text
 * on the UI thread. stopMediaPlayer releases the player and resets the display.
 */
package com.landelio.noty.notepad.views.customs;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.utils.FormatUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayer {
    public MyFile myFile;
    public TextView timerTv;
    /**
     * Last position in whole seconds, written on the Timer thread and read by the posted UI
     * update.
     */
    public int trackerTime;
    /**
     * Null means nothing is loaded; playVoiceNote uses that to choose between creating a player
     * and resuming one.
     */
    public MediaPlayer player = null;
    /**
     * True while the user drags the seek bar, so the tracker does not move the thumb under the
     * finger.
     */
    public boolean seeking;
    public Timer trackerTimer;
    public SeekBar audioSeek;
    public TextView durationTv;
    public View audioBtn;
    public final Activity context;
    public ViewGroup parent;
    public CallBack callBack;


    public VoicePlayer(Activity context) {
        this.context = context;
    }


    public final void playVoiceNote() {
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setDataSource(myFile.getFile());
                // prepare is synchronous, so this call blocks until the file is ready.
                player.prepare();
                player.start();
                player.setOnCompletionListener(mediaPlayer -> stopMediaPlayer());
                // Seek bar units are whole seconds, truncated: a 65400 ms track gives a max of 65.
                int duration = player.getDuration() / 1000;

                audioSeek.setMax(duration);
                // Cancelling any earlier tracker keeps just one Timer updating the views.
                if (trackerTimer != null) {
                    trackerTimer.cancel();
                    trackerTimer = null;
                }
                trackerTimer = new Timer();
                // The task runs on the Timer's own thread, starting now and then every 100 ms, so
                // view changes go through post.
                trackerTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (context != null && audioBtn.isSelected() && !seeking) {
                            if (player != null) {
                                try {
                                    if (!player.isPlaying()) {
                                        if (trackerTimer != null) {
                                            trackerTimer.cancel();
                                            trackerTimer = null;
                                        }
                                        return;
                                    }
                                    trackerTime = Math.max(0, player.getCurrentPosition() / 1000);
                                } catch (Exception e) {
                                    if (trackerTimer != null) {
                                        trackerTimer.cancel();
                                        trackerTimer = null;
                                    }
                                    return;
                                }

                                audioSeek.post(() -> {
                                    // The player is checked again because stopMediaPlayer may have
                                    // cleared it between the tick and this posted run.
                                    if (player == null) {
                                        return;
                                    }
                                    audioSeek.setProgress(trackerTime);
                                    int trackerTime = Math.max(0, player.getCurrentPosition() / 1000);

                                    // Wraps at one day and splits the value into parts. For 75 s,
                                    // hours is 0, minutes 1 and seconds 15, shown as 1:15.
                                    trackerTime %= (24 * 60 * 60);
                                    int hours = trackerTime / 3600;
                                    int minutes = trackerTime / 60 - hours * 60;
                                    int seconds = trackerTime - minutes * 60 - hours * 3600;
                                    timerTv.setText(minutes + ":" + FormatUtils.twoDigits(seconds));
                                });
                            } else {
                                if (trackerTimer != null) {
                                    trackerTimer.cancel();
                                    trackerTimer = null;
                                }
                            }
                        }
                    }
                }, 0, 100);
                audioSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only drags update the text here, since the tracker sets the text itself
                        // when it calls setProgress.
                        if (fromUser) {
                            int time = Math.max(0, progress);

                            time %= (24 * 60 * 60);
                            int hours = time / 3600;
                            int minutes = time / 60 - hours * 60;
                            int seconds = time - minutes * 60 - hours * 3600;
                            timerTv.post(() -> timerTv.setText(minutes + ":" + (seconds > 9 ? seconds : ("0" + seconds))));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seeking = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (player == null) {
                            seeking = false;
                            return;
                        }
                        // Progress is in seconds and seekTo takes milliseconds, so 42 becomes
                        // 42000.
                        player.seekTo(seekBar.getProgress() * 1000);
                        seeking = false;
                    }
                });
            } catch (IOException e) {
                // A file that cannot be loaded leaves nothing loaded, so the button is not shown playing.
                e.printStackTrace();
                player.release();
                player = null;
            }

        } else {
            // Resumes from the paused position without preparing again.
            player.start();
        }
        // Runs on both paths, so the button shows the playing state unless the file could not be loaded.
        updatePlayBtn(player != null);
    }

    public final void show(ViewGroup viewGroup, MyFile myFile) {
        this.parent = viewGroup;
        this.myFile = myFile;
        // Each call clears the group and inflates a fresh panel, then starts playing at once.
        viewGroup.removeAllViews();
        // remove below hides the panel; showing again undoes that.
        viewGroup.setVisibility(View.VISIBLE);
        // Inflating with a null root drops the layout root's own layout params; addView below
        // gives it the group's defaults.
        View voicePlayer = LayoutInflater.from(context).inflate(R.layout.layout_voice_player, null);
        audioSeek = voicePlayer.findViewById(R.id.sb);
        durationTv = voicePlayer.findViewById(R.id.duration);
        audioBtn = voicePlayer.findViewById(R.id.btn);
        timerTv = voicePlayer.findViewById(R.id.timer);
        View remove = voicePlayer.findViewById(R.id.remove);
        // The stored duration is treated as milliseconds: 125000 gives 125 s and the text + 2:05.
        int duration = (int) (this.myFile.getDuration() / 1000);
        int hours = duration / 3600;
        int minutes = duration / 60 - hours * 60;
        int seconds = duration - minutes * 60 - hours * 3600;
        durationTv.setText("+ " + minutes + ":" + FormatUtils.twoDigits(seconds));
        audioBtn.setOnClickListener(view -> {
            // The selected state marks playing, so a tap pauses a playing note and otherwise plays
            // or resumes it.
            if (audioBtn.isSelected()) {
                if (player != null) {
                    player.pause();
                    updatePlayBtn(false);
                }
            } else {
                playVoiceNote();
            }
        });
        remove.setOnClickListener(v -> {
            // Close order: release the player, empty and hide the group, then tell the optional
            // callBack.
            stopMediaPlayer();
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.GONE);
            if (callBack != null)
                callBack.close();
        });
        viewGroup.addView(voicePlayer);
        playVoiceNote();

    }

    public final void stopMediaPlayer() {
        if (player != null) {
            // The tracker ends with playback; the next play starts a new one.
            if (trackerTimer != null) {
                trackerTimer.cancel();
            }
            player.stop();
            player.release();
            player = null;
            updatePlayBtn(false);
            // The display returns to the start, matching the fresh player the next play creates at
            // position zero.
            audioSeek.setProgress(0);
            timerTv.setText("0:00");
            trackerTime = 0;
        }

    }

    /**
     * While playing, the elapsed timer replaces the total duration. The button's selected state,
     * which the click handler reads, follows play.
     */
    public final void updatePlayBtn(boolean play) {
        if (play) {
            durationTv.setVisibility(View.GONE);
            timerTv.setVisibility(View.VISIBLE);
        } else {
            durationTv.setVisibility(View.VISIBLE);
            timerTv.setVisibility(View.GONE);
        }
        audioBtn.setSelected(play);
    }

    /**
     * Told when the user closes the panel with the remove button.
     */
    public interface CallBack {
        void close();
    }
}
