package com.valdedex.moode.activity;

import android.os.CountDownTimer;

public final class ImpressionTimer extends CountDownTimer {
    final WorkActivity activity;
    final String label;

    ImpressionTimer(WorkActivity activity, String label, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onFinish() {
        WorkActivity.setTimerRunning(this.activity, false);
        if (WorkActivity.isImpressionPending(this.activity)) {
            WorkActivity.setTaskType(this.activity, "Impression");
            WorkActivity.setTaskResult(this.activity, "true");
            WorkActivity.submitTask(this.activity);
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        WorkActivity.setTimerRunning(this.activity, true);
        WorkActivity.getTimerText(this.activity).setText(String.valueOf(millisUntilFinished / 1000));
    }
}
