/*
 * Fetches the app center off the main thread through CommonMaket, hands it to a ReadyListener,
 * then may offer an update dialog. On cancellation or timeout the listener gets onTimeOutOrCancel
 * with a fallback center; on success it gets onReady before the dialog checks run.
 */
package com.ra.maket;

import android.app.Activity;

import com.ra.dialog.DialogRA_UpdateAll;
import com.ra.libcollage.R;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;
import net.sjava.advancedasynctask.QueuePriority;
import net.sjava.advancedasynctask.ThreadPriority;

/**
 * Loads the app center in the background and offers an update dialog when an
 * update app or a newer package is listed.
 */
public class CheckForUpdate extends AdvancedAsyncTask<String, AppCenter, AppCenter> {
	AppCenter thisApp;
	ReadyListener readyListener;
	Activity mActivity;

	public interface ReadyListener {
		public void onReady(AppCenter appCenter);

		public void onTimeOutOrCancel(AppCenter appCenter);
	}

	public CheckForUpdate(Activity mActivity, ReadyListener readyListener, AdvancedAsyncTaskCancelTimer timer) {
		super(QueuePriority.MEDIUM, ThreadPriority.MEDIUM, timer);
		this.readyListener = readyListener;
		this.mActivity = mActivity;
	}

	@Override
	protected AppCenter doInBackground(String... params) {
		return new CommonMaket().getMenuAppCenter(mActivity);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onCancelled(AppCenter result) {
		// A null result is replaced by CommonMaket's fallback center, so onTimeOutOrCancel always
		// receives one.
		if (result == null) {
			result = new CommonMaket().initMenuAppCenterCanceled(mActivity);
		}
		if (readyListener != null)
			readyListener.onTimeOutOrCancel(result);
		super.onCancelled(result);
	}

	@Override
	protected void onPostExecute(final AppCenter appCenter) {
		if (appCenter != null) {
			try {
				if (readyListener != null)
					readyListener.onReady(appCenter);
				// This lookup reads the static CommonMaket.appCenter, not the appCenter parameter.
				// Its dialog appears only when the all-update app is neither the running package
				// nor installed, and OK opens that app's detail page.
				final RA_App appall = CommonMaket.appCenter.getAllUpdateApp(mActivity);
				if (appall != null) {
					if (!mActivity.getPackageName().equals(appall.getPackageName()) && !Installer.isInstalled(mActivity, appall.getPackageName())) {
						new DialogRA_UpdateAll(mActivity, null, new DialogRA_UpdateAll.ReadyListener() {

							@Override
							public void onOk() {
								CommonMaket.gotoDetailApp(mActivity, appall.getPackageName());
							}
						}).show();
					}
				} else {
					// Checked only when no all-update app is listed; a packageNameUpdate of null
					// or the literal "no" means no update is offered.
					final RA_App thisApp = appCenter.getThisApp(mActivity);
					if (thisApp != null &&thisApp.getPackageNameUpdate()!=null&&!thisApp.getPackageNameUpdate().equals("no")) {
						new DialogRA_UpdateAll(mActivity, mActivity.getString(R.string.updatemes), new DialogRA_UpdateAll.ReadyListener() {

							@Override
							public void onOk() {
								CommonMaket.gotoDetailApp(mActivity, thisApp.getPackageNameUpdate());
							}
						}).show();
					}
				}
			} catch (NullPointerException e1) {
				// Either exception is printed and the remaining checks are skipped; no dialog is
				// shown after the throw.
				e1.printStackTrace();
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
		}
	}
}
