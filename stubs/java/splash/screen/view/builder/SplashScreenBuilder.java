package splash.screen.view.builder;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the outside splash-screen library, written from this app's calls: create() gives the
 * logo centred on the background; when the time-out has passed, the target activity is started and the
 * activity that showed the splash finishes.
 */
public class SplashScreenBuilder {
    private final Activity activity;
    private int timeOut;
    private int backgroundResource;
    private int logo;
    private Class<?> targetActivity;

    public SplashScreenBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setFullScreen() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setTimeOut(int milliseconds) {
        timeOut = milliseconds;
    }

    public void setBackgroundResource(int resource) {
        backgroundResource = resource;
    }

    public void setLogo(int resource) {
        logo = resource;
    }

    public void setTargetActivity(Class<?> target) {
        targetActivity = target;
    }

    public View create() {
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundResource(backgroundResource);
        ImageView logoView = new ImageView(activity);
        logoView.setImageResource(logo);
        layout.addView(logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, targetActivity));
                activity.finish();
            }
        }, timeOut);
        return layout;
    }
}
