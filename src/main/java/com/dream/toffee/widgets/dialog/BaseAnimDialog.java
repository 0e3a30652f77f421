/*
 * Base for dialogs that sit at the bottom of the window. Their content slides up from below when
 * attached and slides back down when dismissed. The class also supplies scale animators between
 * 0.9 and 1 for the window's in and out transitions. onStart makes the root fill its parent, pins
 * the root and the window to the bottom, and applies the margins as padding. The two window
 * animators are created lazily and reused on later calls.
 */
package com.dream.toffee.widgets.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.dream.toffee.widgets.dialog.anim.BaseAnimator;
import com.dalsarel.widgets.dialog.AnimatedDialog;

public abstract class BaseAnimDialog<T extends BaseAnimDialog<T>> extends AnimatedDialog<T> {

 private View anchorView;
 private BaseAnimator scaleOutAnim;
 private BaseAnimator scaleInAnim;

 public BaseAnimDialog(Context context) {
  this(context, null);
 }

 /**
  * anchor may be null, and the one-argument constructor passes null. The translation Y values are
  * multiples of the view's own height. For a 600 px panel, entering runs from 600 px below to 0
  * and exiting runs from 0 to 600 px below. X never moves.
  */
 public BaseAnimDialog(Context context, View anchor) {
  super(context);
  this.anchorView = anchor;

  // slides up from the bottom edge
  this.enterAnimation = new TranslateAnimation(
    TranslateAnimation.RELATIVE_TO_SELF,
    0, TranslateAnimation.RELATIVE_TO_SELF,
    0, TranslateAnimation.RELATIVE_TO_SELF,
    1, TranslateAnimation.RELATIVE_TO_SELF,
    0);

  // slides back down below the bottom edge
  this.exitAnimation = new TranslateAnimation(
    TranslateAnimation.RELATIVE_TO_SELF,
    0, TranslateAnimation.RELATIVE_TO_SELF,
    0, TranslateAnimation.RELATIVE_TO_SELF,
    0, TranslateAnimation.RELATIVE_TO_SELF,
    1);
 }

 @Override
 protected void onStart() {
  super.onStart();

  // The root fills the window and stacks its content at the bottom. The margins become padding, so
  // content keeps that distance from the edges.
  rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  rootLayout.setGravity(Gravity.BOTTOM);

  getWindow().setGravity(Gravity.BOTTOM);

  rootLayout.setPadding(this.marginLeft, this.marginTop,
    this.marginRight, this.marginBottom);
 }

 @Override
 public void onAttachedToWindow() {
  super.onAttachedToWindow();

  // The enter animation starts once the view is attached, so it plays on each show.
  startEnterAnimation();
 }

 @Override
 public void dismiss() {
  // This does not call super.dismiss directly; closing is left to startExitAnimation.
  startExitAnimation();
 }

 @Override
 protected BaseAnimator getWindowInAnimator() {
  // Created once and cached, so later calls return the same animator.
  if (null == this.scaleOutAnim)
   this.scaleOutAnim = new ScaleOutAnimation();

  return this.scaleOutAnim;
 }

 @Override
 protected BaseAnimator getWindowOutAnimator() {
  if (null == this.scaleInAnim)
   this.scaleInAnim = new ScaleInAnimation();

  return this.scaleInAnim;
 }

 private class ScaleInAnimation extends BaseAnimator {
  @Override
  public void applyAnimators(View view) {
   // Scales both axes together from 90% to full size.
   ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.9f, 1f});
   ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.9f, 1f});

   animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
  }
 }

 private class ScaleOutAnimation extends BaseAnimator {
  @Override
  public void applyAnimators(View view) {
   // Scales both axes together from full size down to 90%.
   ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 0.9f});
   ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 0.9f});

   animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
  }
 }

}
