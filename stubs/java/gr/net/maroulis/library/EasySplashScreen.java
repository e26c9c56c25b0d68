/*
 * Every setter writes straight into one FrameLayout built in the constructor, and create returns
 * that same view each time, with the logo already centred.
 */
package gr.net.maroulis.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the EasySplashScreen library, which no registry here serves: builds the splash
 * view, the logo centred on the background. The time-out only timed the move to a target
 * activity, and none is set here, so it is taken and left unused.
 */
public class EasySplashScreen {
    private final Activity activity;
    private final FrameLayout view;
    private final ImageView logo;

    public EasySplashScreen(Activity activity) {
        this.activity = activity;
        view = new FrameLayout(activity);
        logo = new ImageView(activity);
        view.addView(logo, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    public EasySplashScreen withFullScreen() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }

    public EasySplashScreen withSplashTimeOut(int timeout) {
        return this;
    }

    public EasySplashScreen withBackgroundResource(int resId) {
        view.setBackgroundResource(resId);
        return this;
    }

    public EasySplashScreen withLogo(int resId) {
        logo.setImageResource(resId);
        return this;
    }

    public View create() {
        return view;
    }
}
