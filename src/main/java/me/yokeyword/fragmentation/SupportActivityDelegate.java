/*
 * Carries out fragment navigation for an activity through plain FragmentManager transactions, each
 * committed with state loss allowed. start and startWithPop add into the container of the topmost
 * added ISupportFragment and record a back-stack entry named by the fragment's class, which popTo
 * later searches for. pop and popTo run as tasks on a TaskQueue bound to the main looper, while
 * every other operation commits straight away. getFragmentAnimator returns null until onCreate has
 * run.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.task.SupportTask;
import me.yokeyword.fragmentation.task.TaskQueue;

/**
 * Runs the activity's fragment work on its support FragmentManager. Each fragment is added under
 * its class name; fragments started on top of another go into the same container and onto the
 * back stack, and pops run through the TaskQueue.
 */
public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final TaskQueue taskQueue = new TaskQueue(new Handler(Looper.getMainLooper()));
    private FragmentAnimator fragmentAnimator;
    private int defaultFragmentBackground;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        // The cast fails at construction if the ISupportActivity is not a FragmentActivity.
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    private static String tag(ISupportFragment fragment) {
        return fragment.getClass().getName();
    }

    private int topContainerId() {
        ISupportFragment top = SupportHelper.getTopFragment(fm());
        // With no added ISupportFragment the result is 0, which FragmentTransaction.add treats as
        // no view container.
        return top == null ? 0 : ((Fragment) top).getId();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
        };
    }

    public void onCreate(Bundle savedInstanceState) {
        // Asks the host for its animator; until this runs the field is null.
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /**
     * Touches are never held back: no transaction animation runs.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onBackPressed() {
        support.onBackPressedSupport();
    }

    /**
     * The root fragment sits on the back stack too, so with one entry left the activity finishes.
     */
    public void onBackPressedSupport() {
        // For example, a root plus one started fragment gives a count of 2, so the started one is
        // popped; the root alone gives 1, so the activity finishes. The count is read now, but the
        // pop itself is queued.
        if (fm().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // Puts the root on the back stack, which the entry count in onBackPressedSupport relies
        // on.
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        FragmentTransaction ft = fm().beginTransaction().add(containerId, (Fragment) toFragment, tag(toFragment));
        if (addToBackStack) ft.addToBackStack(tag(toFragment));
        // Allowing state loss avoids an exception when this runs after the state is saved, but the
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds every fragment into one container in a single commit, with none on the back stack; only
     * the one at showPosition stays visible, so a position outside the array hides them all.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, (Fragment) toFragments[i], tag(toFragments[i]));
            if (i != showPosition) ft.hide((Fragment) toFragments[i]);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows showFragment and hides every other fragment of the manager.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction ft = fm().beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        } else {
            // Hides every fragment the manager holds except showFragment, including fragments in
            // other containers.
            for (Fragment fragment : fm().getFragments()) {
                if (fragment != showFragment) ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, 0);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        // Adds on top of the current fragment, which stays beneath it in the same container; the
        // back-stack entry is what lets pop remove the new one.
        fm().beginTransaction().add(topContainerId(), (Fragment) toFragment, tag(toFragment))
                .addToBackStack(tag(toFragment)).commitAllowingStateLoss();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        // The container id is read before the pop, because afterwards the top fragment, and so its
        // container, may be a different one.
        int containerId = topContainerId();
        // Pops synchronously, unlike pop(), so the removal is done before the add is committed.
        fm().popBackStackImmediate();
        fm().beginTransaction().add(containerId, (Fragment) toFragment, tag(toFragment))
                .addToBackStack(tag(toFragment)).commitAllowingStateLoss();
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        // replace removes every fragment in that container, not just the top one, before adding
        // toFragment.
        FragmentTransaction ft = fm().beginTransaction().replace(topContainerId(), (Fragment) toFragment, tag(toFragment));
        if (addToBackStack) ft.addToBackStack(tag(toFragment));
        ft.commitAllowingStateLoss();
    }

    public void pop() {
        // The pop happens when the TaskQueue executes this task, not during this call.
        taskQueue.enqueue(new SupportTask(1, fm()) {
            @Override
            public void execute() {
                fragmentManager.popBackStackImmediate();
            }
        });
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    public void popTo(final Class<?> targetFragmentClass, final boolean includeTargetFragment,
                      final Runnable afterPopTransactionRunnable, int popAnim) {
        taskQueue.enqueue(new SupportTask(1, fm()) {
            @Override
            public void execute() {
                // Pops every entry above the most recent one with this class name, and that entry
                // too when includeTargetFragment is true. The names come from addToBackStack in
                // start and loadRootFragment; if no entry matches, nothing is popped.
                fragmentManager.popBackStackImmediate(targetFragmentClass.getName(),
                        includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                // Runs right after the immediate pop, in the same task.
                if (afterPopTransactionRunnable != null) afterPopTransactionRunnable.run();
            }
        });
    }

    public void setDefaultFragmentBackground(int backgroundRes) {
        defaultFragmentBackground = backgroundRes;
    }
}
