/*
 * The long-click listener starts a recording, onTouchEvent then drives it to finishRecord or
 * cancelRecord, and a ticker on the main-thread handler shows the level and enforces the limit.
 * All three share isRecording and mCurState: touch events act only while isRecording is set, and
 * changeState maps mCurState to the looks of the button and dialog. The dialog and its views are
 * made on the first recording, so the states that touch them come only after showDialog.
 */
package com.jalberio.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.api.btsdk.logger.Logger;
import com.jalberio.bleserver.permission.PermissionUtil;
import com.jalberio.wear.phone.R;

import java.io.File;

/**
 * Hold-to-talk button. A long press records the microphone as AAC to files/audio/chat.aac and
 * shows the recording dialog; releasing the finger sends the recording to the listener, sliding it
 * up off the button and releasing cancels it. A recording shorter than 0.6 s is dropped, and one
 * that reaches 60 s is sent at once. Without the record-audio permission the long press asks for
 * it instead.
 */
public class AudioRecordButton extends AppCompatButton {

    private static final String TAG = "AudioRecordButton";
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final float MIN_SECONDS = 0.6f;
    private static final float MAX_SECONDS = 60f;
    /**
     * Slack in dp past the top and bottom edges before a slide counts as a cancel; wantToCancel
     * turns it into pixels.
     */
    private static final int DISTANCE_Y_CANCEL_DP = 50;

    /**
     * Starts at 0, which matches no state, so the constructor's first changeState(STATE_NORMAL) is
     * not skipped.
     */
    private int mCurState = 0;
    private boolean isRecording = false;
    /**
     * Taken from elapsedRealtime, so changing the wall clock does not change the measured length.
     */
    private long mStartTime;
    private MediaRecorder mRecorder;
    private File mFile;
    private Dialog mDialog;
    private ImageView mIcon;
    private ImageView mVoice;
    private TextView mLabel;
    private AudioFinishRecorderListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Every 100 ms while recording: shows the voice level and ends the recording at the limit.
     */
    private final Runnable mVolumeTicker = new Runnable() {
        @Override
        public void run() {
            // A tick still queued when recording stopped ends here without rescheduling.
            if (!isRecording) return;
            // Checked every 100 ms, so a recording is sent within about 100 ms of reaching 60 s.
            if (getSeconds() >= MAX_SECONDS) {
                finishRecord();
                return;
            }
            if (mCurState == STATE_RECORDING) {
                // getMaxAmplitude gives the peak since its last call, 0 to 32767, mapped to levels
                // 1 to 3: 0 gives 1, 10923 gives 1 + 32769/32768 = 2, 32767 gives 1 + 98301/32768
                // = 3.
                int level = Math.min(3, 1 + mRecorder.getMaxAmplitude() * 3 / 32768);
                mVoice.setImageResource(level == 1 ? R.mipmap.chat_tb_voice1
                        : level == 2 ? R.mipmap.chat_tb_voice2 : R.mipmap.chat_tb_voice3);
            }
            mHandler.postDelayed(this, 100);
        }
    };

    public interface AudioFinishRecorderListener {
        void onStart();

        void onFinished(float seconds, String filePath);
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeState(STATE_NORMAL);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long click either way; without permission
                // isRecording stays false, so the rest of the gesture does nothing.
                if (!PermissionUtil.hasRecordAudioPermissions(getContext())) {
                    if (getContext() instanceof Activity) {
                        PermissionUtil.onRequestRecordAudioPermissions((Activity) getContext());
                    }
                    return true;
                }
                startRecord();
                return true;
            }
        });
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // Evaluated on every move, so sliding back onto the button returns to the
                    // recording state.
                    changeState(wantToCancel(event.getX(), event.getY()) ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isRecording) {
                    if (mCurState == STATE_WANT_TO_CANCEL) {
                        cancelRecord();
                    } else {
                        finishRecord();
                    }
                }
                break;
            // The gesture was taken away, for example by a parent view, so the recording is
            // dropped rather than sent.
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    cancelRecord();
                }
                break;
        }
        // Passing every event on keeps the superclass's press and long-click detection working,
        // and that detection is what starts a recording.
        return super.onTouchEvent(event);
    }

    private boolean wantToCancel(float x, float y) {
        float distance = DISTANCE_Y_CANCEL_DP * getResources().getDisplayMetrics().density;
        // Outside the button sideways, or beyond the slack above or below; with density 3, the 50
        // dp slack is 150 px.
        return x < 0 || x > getWidth() || y < -distance || y > getHeight() + distance;
    }

    private float getSeconds() {
        return (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
    }

    private void startRecord() {
        File dir = new File(getContext().getFilesDir(), "audio");
        dir.mkdirs();
        // Each recording reuses chat.aac, so the listener must use the file before the next
        // recording overwrites it.
        mFile = new File(dir, "chat.aac");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getPath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Logger.e(TAG, "start record failed", e);
            mRecorder.release();
            mRecorder = null;
            return;
        }
        isRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
        // showDialog comes first because changeState(STATE_RECORDING) sets the dialog's views,
        // which exist only once the dialog is made.
        showDialog();
        changeState(STATE_RECORDING);
        if (mListener != null) {
            mListener.onStart();
        }
        mHandler.post(mVolumeTicker);
    }

    /**
     * Stops the recorder; a stop right after the start leaves no usable file and throws, which is
     * logged.
     */
    private void stopRecorder() {
        // Cleared first so that a pending tick and later touch events stop acting on this
        // recorder.
        isRecording = false;
        mHandler.removeCallbacks(mVolumeTicker);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            Logger.e(TAG, "stop record failed", e);
        }
        mRecorder.release();
        mRecorder = null;
        changeState(STATE_NORMAL);
    }

    private void finishRecord() {
        // Measured before stopping, so the time spent stopping is not counted.
        float seconds = getSeconds();
        stopRecorder();
        // A take that is too short shows the short notice for one second and never reaches the
        // listener.
        if (seconds < MIN_SECONDS) {
            mIcon.setImageResource(R.mipmap.chat_voice_to_short);
            mVoice.setVisibility(View.GONE);
            mLabel.setText(R.string.chat_tooshort);
            mFile.delete();
            mHandler.postDelayed(mDialog::dismiss, 1000);
            return;
        }
        // seconds is fractional, such as 2.35 for a take of 2,350 ms.
        mDialog.dismiss();
        if (mListener != null) {
            mListener.onFinished(seconds, mFile.getPath());
        }
    }

    private void cancelRecord() {
        stopRecorder();
        // The cancelled take is deleted at once, and the dialog closes without any notice.
        mFile.delete();
        mDialog.dismiss();
    }

    private void showDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(getContext(), R.style.Theme_audioDialog);
            mDialog.setContentView(R.layout.layout_chat_voice_dialog_manager);
            mIcon = mDialog.findViewById(R.id.dialog_icon);
            mVoice = mDialog.findViewById(R.id.dialog_voice);
            mLabel = mDialog.findViewById(R.id.recorder_dialogtext);
        }
        mDialog.show();
    }

    /**
     * Sets the button and, while recording, the dialog to the look of state.
     */
    private void changeState(int state) {
        // Move events call this constantly, so an unchanged state is skipped instead of setting
        // the same resources again.
        if (mCurState == state) return;
        mCurState = state;
        switch (state) {
            case STATE_NORMAL:
                // The normal look touches only the button, so it works from the constructor before
                // the dialog exists.
                setBackgroundResource(R.drawable.chat_button_recordnormal);
                setText(R.string.chat_normal);
                break;
            case STATE_RECORDING:
                setBackgroundResource(R.drawable.chat_button_recording);
                setText(R.string.chat_recording);
                mIcon.setImageResource(R.drawable.recording_center);
                mVoice.setVisibility(View.VISIBLE);
                mLabel.setText(R.string.chat_cancel_send);
                break;
            case STATE_WANT_TO_CANCEL:
                setBackgroundResource(R.drawable.chat_button_recording);
                setText(R.string.chat_want_to_cancle);
                mIcon.setImageResource(R.mipmap.chat_cancel);
                mVoice.setVisibility(View.GONE);
                mLabel.setText(R.string.chat_want_to_cancle);
                break;
        }
    }
}
