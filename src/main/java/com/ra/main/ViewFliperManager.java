/*
 * Wraps one ViewFlipper and switches its children with paired enter and exit animations chosen by
 * a type code. Each constructor records the type, obtains the flipper and calls loadAnimations,
 * which loads four Animation objects from resources. previousView installs the left pair and
 * nextView the right pair just before switching, so a later setAnim takes effect on the next
 * switch.
 */
package com.ra.main;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.ra.muiltipicklib.R;

public class ViewFliperManager {
	/**
	 * Type codes read by loadAnimations; the two-argument constructor keeps the default
	 * TYPE_TRANS_TOP_DOWN.
	 */
	public static final int TYPE_TRANS_TOP_DOWN = 0;
	public static final int TYPE_TRANS_LEFT_RIGHT = 1;
	public static final int TYPE_SCALE = 2;
	public static final int TYPE_TRANS_ALPHA = 3;
	public static final int TYPE_TRANS_TOP_DOWN2 = 4;
	private ViewFlipper vfMainView;
	private Animation animInLeft, animOutLeft, animInRight, animOutRight;
	private Activity activity;
	private int type = TYPE_TRANS_TOP_DOWN;

	public ViewFliperManager(Activity activity, int idViewFlipper) {
		this.activity = activity;
		vfMainView = (ViewFlipper) activity.findViewById(idViewFlipper);
		loadAnimations();
	}

	public ViewFliperManager(Activity activity, int idViewFlipper, int type) {
		this.activity = activity;
		this.type = type;
		vfMainView = (ViewFlipper) activity.findViewById(idViewFlipper);
		loadAnimations();

	}

	public ViewFliperManager(Activity activity, ViewFlipper vf, int type) {
		this.activity = activity;
		this.type = type;
		vfMainView = vf;
		loadAnimations();
	}

	/**
	 * A type code other than the five constants matches no branch and leaves the four fields as
	 * they were, which is null if nothing was loaded before. For TYPE_TRANS_TOP_DOWN2,
	 * TYPE_TRANS_ALPHA and TYPE_SCALE the left and right pairs load the same resources, so both
	 * directions look alike.
	 */
	private void loadAnimations() {
		if (type == TYPE_TRANS_TOP_DOWN) {
			animInLeft = AnimationUtils.loadAnimation(activity, R.anim.trans_in_animation_left);
			animOutLeft = AnimationUtils.loadAnimation(activity, R.anim.trans_out_animation_left);
			animInRight = AnimationUtils.loadAnimation(activity, R.anim.trans_in_animation_right);
			animOutRight = AnimationUtils.loadAnimation(activity, R.anim.trans_out_animation_right);
		} else if (type == TYPE_TRANS_TOP_DOWN2) {
			animInLeft = AnimationUtils.loadAnimation(activity, R.anim.bottobar_in_animation);
			animOutLeft = AnimationUtils.loadAnimation(activity, R.anim.bottobar_out_animation);
			animInRight = AnimationUtils.loadAnimation(activity, R.anim.bottobar_in_animation);
			animOutRight = AnimationUtils.loadAnimation(activity, R.anim.bottobar_out_animation);
		} else if (type == TYPE_TRANS_LEFT_RIGHT) {
			animInLeft = AnimationUtils.loadAnimation(activity, R.anim.trans2_in_animation_left);
			animOutLeft = AnimationUtils.loadAnimation(activity, R.anim.trans2_out_animation_left);
			animInRight = AnimationUtils.loadAnimation(activity, R.anim.trans2_in_animation_right);
			animOutRight = AnimationUtils.loadAnimation(activity, R.anim.trans2_out_animation_right);
		} else if (type == TYPE_TRANS_ALPHA) {
			animInLeft = AnimationUtils.loadAnimation(activity, R.anim.fadein);
			animOutLeft = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
			animInRight = AnimationUtils.loadAnimation(activity, R.anim.fadein);
			animOutRight = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
		} else if (type == TYPE_SCALE) {
			animInLeft = AnimationUtils.loadAnimation(activity, R.anim.scale_in_vf);
			animOutLeft = AnimationUtils.loadAnimation(activity, R.anim.scale_out_vf);
			animInRight = AnimationUtils.loadAnimation(activity, R.anim.scale_in_vf);
			animOutRight = AnimationUtils.loadAnimation(activity, R.anim.scale_out_vf);
		}
	}

	/**
	 * Replaces the type and reloads all four animations; the flipper itself is not touched until
	 * the next previousView or nextView call.
	 */
	public void setAnim(int type) {
		this.type = type;
		loadAnimations();
	}

	/**
	 * Passing -1 steps back one child through showPrevious; any other value goes to
	 * setDisplayedChild as an index, so previousView(2) jumps to child 2 with the left-side
	 * animations.
	 */
	public void previousView(int i) {
		vfMainView.setInAnimation(animInLeft);
		vfMainView.setOutAnimation(animOutLeft);
		if (i != -1)
			vfMainView.setDisplayedChild(i);
		else
			vfMainView.showPrevious();
	}

	/**
	 * Mirrors previousView with the right-side pair: -1 calls showNext, any other value jumps to
	 * that index.
	 */
	public void nextView(int i) {
		vfMainView.setInAnimation(animInRight);
		vfMainView.setOutAnimation(animOutRight);
		if (i != -1)
			vfMainView.setDisplayedChild(i);
		else
			vfMainView.showNext();
	}

	public int getDisplayChild() {
		return vfMainView.getDisplayedChild();
	}

	public ViewFlipper getVfMainView() {
		return vfMainView;
	}

}
