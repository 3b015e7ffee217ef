package com.fendatia.android.medneeds.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

/**
 * Plays the animators together, again and again, until stop(). The repeats are counted by an
 * infinitely repeating ticker (one tick per round), so a test host that caps infinite repeats,
 * as Robolectric does, runs only a few rounds instead of looping forever.
 */
public class AnimatorPlayer extends AnimatorListenerAdapter {

    private static final long GAP = 100; // pause between rounds, ms

    private final Animator[] animators;
    private AnimatorSet animatorSet;
    private ValueAnimator ticker;

    public AnimatorPlayer(Animator[] animators) {
        this.animators = animators;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        animatorSet.start();
    }

    public void play() {
        long round = 0;
        for (Animator animator : animators) {
            round = Math.max(round, animator.getStartDelay() + animator.getDuration());
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);

        ticker = ValueAnimator.ofFloat(0f, 1f);
        ticker.setDuration(round + GAP);
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.addListener(this);
        ticker.start();
        animatorSet.start();
    }

    public void stop() {
        if (ticker != null) {
            ticker.cancel();
            animatorSet.cancel();
        }
    }
}
