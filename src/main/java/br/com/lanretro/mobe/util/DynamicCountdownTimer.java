/*
 * Wraps Android's CountDownTimer, whose duration is fixed once built, by creating a new one on
 * each Start from the stored length. Start and updateSeconds both cancel any running timer first,
 * so at most one runs at a time. The callback is read at each tick, so it may be set or replaced
 * after Start.
 */
package br.com.lanretro.mobe.util;

import android.os.CountDownTimer;

/**
 * Contador regressivo cuja duração pode ser trocada: updateSeconds recomeça a contagem com o novo
 * tempo, mesmo depois de Cancel().
 */
public class DynamicCountdownTimer {

    public interface DynamicCountdownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long mCountDownInterval;
    private long mMillisInFuture;
    private CountDownTimer mCountDownTimer;
    private DynamicCountdownCallback mCallback;

    public DynamicCountdownTimer(int seconds, long countDownInterval) {
        // Multiplying by 1000L in long arithmetic keeps large second counts from overflowing int.
        this.mMillisInFuture = seconds * 1000L;
        this.mCountDownInterval = countDownInterval;
    }

    public void setDynamicCountdownCallback(DynamicCountdownCallback callback) {
        this.mCallback = callback;
    }

    public void Start() {
        Cancel();
        mCountDownTimer = new CountDownTimer(mMillisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCallback != null) {
                    mCallback.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mCallback != null) {
                    mCallback.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    public void Cancel() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void updateSeconds(int seconds) {
        // For example, updateSeconds(30) restarts a full 30 000 ms count rather than keeping what
        // was left.
        this.mMillisInFuture = seconds * 1000L;
        Start();
    }
}
