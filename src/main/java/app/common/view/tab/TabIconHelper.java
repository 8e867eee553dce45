package app.common.view.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class TabIconHelper {

    /**
     * Loads the named asset file into the view and plays it, as LottieFragment does for a page.
     */
    public static void loadAnimation(LottieAnimationView animationView, String asset, boolean loop) {
        animationView.setAnimation(asset);
        animationView.playAnimation();
        animationView.loop(loop);
    }

    /**
     * Inflates the view of the tab that follows the previous one.
     */
    public static View inflateNextTab(TabLayout.Tab previous, Activity activity, int layout, ViewGroup root) {
        return activity.getLayoutInflater().inflate(layout, root);
    }
}
