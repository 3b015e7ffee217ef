/*
 * Serves as a base for screens that need a loading dialog and an animated row of spots.
 * onViewCreated fills the spots container with hidden views and builds the dialog. onStart makes a
 * fresh set of staggered animations and plays them, and onStop halts them. Subclasses call
 * showpDialog and hidepDialog around long work, which needs onViewCreated to have built the dialog
 * first.
 */
package com.fendatia.android.medneeds.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.dialog.AnimatedView;
import com.fendatia.android.medneeds.dialog.AnimatorPlayer;
import com.fendatia.android.medneeds.dialog.HesitateInterpolator;
import com.fendatia.android.medneeds.dialog.ProgressLayout;
import com.fendatia.android.medneeds.dialog.SpotsDialog;
import com.fendatia.android.medneeds.support.GifImageView;

public class BaseFragment extends Fragment {

    private AlertDialog alertDialog;
    private AnimatorPlayer animator;
    /**
     * Holds one AnimatedView per spot; size equals spots.length and is fixed in onViewCreated.
     */
    private AnimatedView[] spots;
    private int size;
    /**
     * The start delay grows by 150 ms per index, so spot 3 starts 450 ms after spot 0, which gives
     * the wave effect.
     */
    private static final int DELAY = 150; //Animation start delay
    private static final int DURATION = 1500; //Animation duration

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Add gif loader
        GifImageView loaderImage = view.findViewById(R.id.GifImageView);
        loaderImage.setGifImageResource(R.drawable.heartgif);

        //Add spots dialog
        ProgressLayout progressLayout = view.findViewById(R.id.dmax_spots_progress);
        // The count comes from the layout, so the spots array and the animations from
        // createAnimations always have the same length.
        size = progressLayout.getSpotsCount();
        spots = new AnimatedView[size];
        int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        int progressWidth = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i=0; i<spots.length; i++){
            AnimatedView spot = new AnimatedView(getContext());
            spot.setBackgroundResource(R.drawable.dmax_spots_spot);
            spot.setTarget(progressWidth);
            spot.setXFactor(-1f);
            // Spots start hidden; the animation listeners show each spot only while its own
            // animation runs.
            spot.setVisibility(View.INVISIBLE);
            progressLayout.addView(spot, spotSize, spotSize);
            spots[i] = spot;

        }
        // Built once per view creation and reused by every showpDialog call. Its window is
        // centred, untitled and transparent so that only the dialog's content shows, and the title
        // feature is requested before the first show.
        alertDialog = new SpotsDialog.Builder().setContext(getContext()).build();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    /**
     * Uses the alertDialog from onViewCreated, so it must not be called before that method has
     * run.
     */
    void showpDialog()
    {
        alertDialog.show();
    }

    void hidepDialog()
    {
        alertDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        //Set visible to start animation if previously stopped
        for (AnimatedView spot : spots) {
            spot.setVisibility(View.VISIBLE);
        }
        // A new AnimatorPlayer is made on each start because onStop stopped the previous one.
        animator = new AnimatorPlayer(createAnimations());
        animator.play();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the player made in onStart; onStart runs before onStop, so animator is set by this
        // point.
        animator.stop();
    }
    private Animator[] createAnimations(){
        Animator[] anims = new Animator[size];
        for (int i=0; i<spots.length; i++){
            final AnimatedView animatedView = spots[i];
            // ObjectAnimator drives the "xFactor" property through setXFactor from 0 to 1 over
            // 1500 ms, on a hesitating curve.
            ObjectAnimator anim = ObjectAnimator.ofFloat(animatedView, "xFactor", 0, 1f);
            anim.setDuration(DURATION);
            anim.setInterpolator(new HesitateInterpolator());
            anim.setStartDelay(i*DELAY);
            // Shows the spot while its animation runs and hides it when the animation ends, so
            // idle spots stay invisible.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animatedView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    animatedView.setVisibility(View.VISIBLE);
                }
            });
            anims[i] = anim;
        }
        return anims;
    }

}
