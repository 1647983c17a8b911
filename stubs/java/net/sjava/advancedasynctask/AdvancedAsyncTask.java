// Stand-in for net.sjava AdvancedAsyncTask (not served here): an android.os.AsyncTask whose cancel
// timer starts with the task and cancels it if it is still running when the timer fires.
package net.sjava.advancedasynctask;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public abstract class AdvancedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private final AdvancedAsyncTaskCancelTimer timer;

	public AdvancedAsyncTask(QueuePriority queuePriority, ThreadPriority threadPriority, AdvancedAsyncTaskCancelTimer timer) {
		this.timer = timer;
	}

	public static Executor getThreadPoolExecutor() {
		return AsyncTask.THREAD_POOL_EXECUTOR;
	}

	@Override
	protected void onPreExecute() {
		if (timer != null) {
			timer.start(this);
		}
	}
}
