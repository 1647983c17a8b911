// Stand-in for net.sjava AdvancedAsyncTask (not served here): when it fires, a task that has not
// finished is cancelled; its onCancelled(result) then runs once doInBackground returns.
package net.sjava.advancedasynctask;

import android.os.AsyncTask;
import android.os.CountDownTimer;

public class AdvancedAsyncTaskCancelTimer extends CountDownTimer {
	private AsyncTask<?, ?, ?> task;

	public AdvancedAsyncTaskCancelTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	void start(AsyncTask<?, ?, ?> task) {
		this.task = task;
		start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		if (task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
	}
}
