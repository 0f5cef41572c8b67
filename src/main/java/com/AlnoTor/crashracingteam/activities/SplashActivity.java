/*
 * Shows a full-screen splash whose text shrinks from five times its size while fading in, then
 * replaces itself with FirstActivity after 3000 ms unless the user pressed back first. The
 * animation waits 500 ms and runs for 1500 ms, so it ends at 2000 ms, before the hand-off.
 */
package com.AlnoTor.crashracingteam.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.AlnoTor.crashracingteam.R;

public class SplashActivity extends AppCompatActivity{
    /**
     * Set by onBackPressed and checked by the delayed runnable, so leaving the splash early does
     * not launch FirstActivity afterwards.
     */
    private boolean mIsBackButtonPressed;
    private static final int SplashDuration = 3000;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        textView = findViewById(R.id.textSplash);
        animationText();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mIsBackButtonPressed) {
                    startActivity(new Intent(SplashActivity.this, FirstActivity.class));
                    // finish removes the splash from the back stack, and
                    // overridePendingTransition(0, 0) suppresses the switch animation.
                    finish();
                    overridePendingTransition(0, 0);

                }
            }
        }, SplashDuration);
    }

    @Override
    public void onBackPressed() {
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

    /**
     * The property names are resolved by reflection to setScaleX, setScaleY and setAlpha on the
     * TextView, which lint cannot check statically.
     */
    @SuppressLint("ObjectAnimatorBinding")
	private void animationText() {
        ObjectAnimator scaleXanimator = ObjectAnimator.ofFloat(textView, "ScaleX", 5.0f, 1.0f);
        scaleXanimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleXanimator.setDuration(1500);

        ObjectAnimator scaleYanimator = ObjectAnimator.ofFloat(textView, "ScaleY", 5.0f, 1.0f);
        scaleYanimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYanimator.setDuration(1500);

        ObjectAnimator alphaanimator = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f);
        alphaanimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaanimator.setDuration(1500);

        final AnimatorSet animatorSet = new AnimatorSet();
        // All three animators start together and share the same 1500 ms duration and interpolator,
        // so scale and fade finish at the same moment.
        animatorSet.play(scaleXanimator).with(scaleYanimator).with(alphaanimator);
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }
}
