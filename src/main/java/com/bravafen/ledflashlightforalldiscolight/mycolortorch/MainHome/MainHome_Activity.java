/*
 * Runs a full-screen light screen in which one CountDownTimer, colorTimer, repaints
 * backgroundLayout with a random entry of R.array.androidcolors at a set interval. The speed bar,
 * the power toggle and onDestroy each cancel that shared timer, and the first two rebuild it. The
 * View-taking handlers toggle a second timer (flashTimer, a HomeCountdownTimer) and the torch,
 * switch gradient themes, open a MusicDialog and stop BackgroundSoundService. onCreate builds
 * fourteen LottieFragment pages in a ViewPager, gives each tab a matching Lottie icon, and sets up
 * ad objects whose callbacks close a blocking loading dialog. flashState and powerState hold 0 or
 * 1 and pick the branch each toggle takes.
 */
package com.bravafen.ledflashlightforalldiscolight.mycolortorch.MainHome;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.view.tab.TabIconHelper;
import app.home.HomeCountdownTimer;
import app.lottie.LottieFragment;
import app.music.MusicDialog;
import b.c.b.a.a.c_2;
import b.c.b.a.a.f;
import b.c.b.a.a.k;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.bravafen.ledflashlightforalldiscolight.R;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.services.BackgroundSoundService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainHome_Activity extends AppCompatActivity {

    /**
     * Static, so the reference outlives any one instance of this screen; onDestroy sets it back to
     * null so it does not keep holding a destroyed screen's view.
     */
    public static ImageView muteImage;
    public ImageView flashImage;
    public ConstraintLayout backgroundLayout, mainLayout;
    /**
     * colorTimer is the single background-color timer; each later restart cancels the running
     * instance first, since a CountDownTimer that is not cancelled keeps ticking. flashTimer
     * exists only after the flash has been switched on once.
     */
    public CountDownTimer colorTimer, flashTimer;
    public LinearLayout themeLayout;
    public SeekBar speedSeekBar;

    public ViewPager viewPager;
    public TabLayout tabs;
    /**
     * flashState is 0 for off and 1 for on, flipped by funflashlight and forced to 0 on shutdown.
     * powerState starts at 1, so the first funshutdown call takes the shut-down branch.
     */
    public int flashState = 0, powerState = 1;

    public b.c.b.a.a.h adView;
    public k interstitialAd;
    public LinearLayout adContainer;
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView; the framework throws if the
        // window already has content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_mainhome);
        adContainer = findViewById(R.id.admobbanner_container);

        adView = new b.c.b.a.a.h(this);
        adView.setAdSize(f.f);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainer.addView(adView);
        final b.c.b.a.a.e adRequest = new b.c.b.a.a.e.a_2().a();
        adView.b(adRequest);

        // The dialog cannot be cancelled, so it stays on screen until callback c or g below
        // dismisses it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Ads.. Please Wait..");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        interstitialAd = new k(this);
        interstitialAd.d(getString(R.string.interstitial_full_screen));
        final b.c.b.a.a.e adRequest1 = new b.c.b.a.a.e.a_2().a();
        interstitialAd.b(adRequest1);
        interstitialAd.c(new c_2() {
            @Override
            public void b() {
            }

            @Override
            public void c(int errorCode) {
                loadingDialog.dismiss();
            }

            // interstitialAd.f() is called only from here, and only when interstitialAd.a()
            // returns true at that moment.
            @Override
            public void g() {
                loadingDialog.dismiss();
                if (interstitialAd.a()) {
                    interstitialAd.f();
                }
            }
        });


        // Keeps the display awake while this window is visible, so the screen does not time out
        // mid-show.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        flashImage = (ImageView) findViewById(R.id.imgflash);
        mainLayout = (ConstraintLayout) findViewById(R.id.mainlyt);
        muteImage = (ImageView) findViewById(R.id.imgmute);
        themeLayout = (LinearLayout) findViewById(R.id.themelyt);

        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);


        // Runtime permissions exist only from API 23, so older devices skip the request; 233 is
        // the request code that comes back with the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 233);
        }
        backgroundLayout = findViewById(R.id.bckk);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Page order sets adapter positions 0 to 13, which the tab block below addresses by index.
        // Every page gets an empty title because getPageTitle reads titles at the same position,
        // while the tabs show custom icon views instead of text.
        TabAdapter mPagerAdapter = new TabAdapter(getSupportFragmentManager());
        mPagerAdapter.fragments.add(new LottieFragment("d"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("b"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("c"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("dddd"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("a"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("bb"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("cc"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("dd"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("aaa"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("bbb"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("ccc"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("aa"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("aaaa"));
        mPagerAdapter.titles.add("");
        mPagerAdapter.fragments.add(new LottieFragment("bbbb"));
        mPagerAdapter.titles.add("");
        viewPager.setAdapter(mPagerAdapter);
        tabs = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) to getTabAt(13)
        // return tabs only because fourteen pages were added; with fewer pages a later getTabAt
        // would return null.
        tabs.setupWithViewPager(viewPager);


        // Each tab icon loads the Lottie asset named after that position's LottieFragment argument
        // plus .json; for example, position 3 uses "dddd" and "dddd.json". Both sequences must
        // stay in the same order.
        View tab = getLayoutInflater().inflate(R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab.findViewById(R.id.tv_number), "d.json", true);
        TabLayout.Tab pageTab = tabs.getTabAt(0);
        pageTab.setCustomView(tab);

        View tab2 = TabIconHelper.inflateNextTab(pageTab, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab2.findViewById(R.id.tv_number), "b.json", true);
        TabLayout.Tab pageTab2 = tabs.getTabAt(1);
        pageTab2.setCustomView(tab2);

        View tab3 = TabIconHelper.inflateNextTab(pageTab2, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab3.findViewById(R.id.tv_number), "c.json", true);
        TabLayout.Tab pageTab3 = tabs.getTabAt(2);
        pageTab3.setCustomView(tab3);

        View tab4 = TabIconHelper.inflateNextTab(pageTab3, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab4.findViewById(R.id.tv_number), "dddd.json", true);
        TabLayout.Tab pageTab4 = tabs.getTabAt(3);
        pageTab4.setCustomView(tab4);

        View tab5 = TabIconHelper.inflateNextTab(pageTab4, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab5.findViewById(R.id.tv_number), "a.json", true);
        TabLayout.Tab pageTab5 = tabs.getTabAt(4);
        pageTab5.setCustomView(tab5);

        View tab6 = TabIconHelper.inflateNextTab(pageTab5, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab6.findViewById(R.id.tv_number), "bb.json", true);
        TabLayout.Tab pageTab6 = tabs.getTabAt(5);
        pageTab6.setCustomView(tab6);

        View tab7 = TabIconHelper.inflateNextTab(pageTab6, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab7.findViewById(R.id.tv_number), "cc.json", true);
        TabLayout.Tab pageTab7 = tabs.getTabAt(6);
        pageTab7.setCustomView(tab7);

        View tab8 = TabIconHelper.inflateNextTab(pageTab7, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab8.findViewById(R.id.tv_number), "dd.json", true);
        TabLayout.Tab pageTab8 = tabs.getTabAt(7);
        pageTab8.setCustomView(tab8);

        View tab9 = TabIconHelper.inflateNextTab(pageTab8, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab9.findViewById(R.id.tv_number), "aaa.json", true);
        TabLayout.Tab pageTab9 = tabs.getTabAt(8);
        pageTab9.setCustomView(tab9);

        View tab10 = TabIconHelper.inflateNextTab(pageTab9, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab10.findViewById(R.id.tv_number), "bbb.json", true);
        TabLayout.Tab pageTab10 = tabs.getTabAt(9);
        pageTab10.setCustomView(tab10);

        View tab11 = TabIconHelper.inflateNextTab(pageTab10, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab11.findViewById(R.id.tv_number), "ccc.json", true);
        TabLayout.Tab pageTab11 = tabs.getTabAt(10);
        pageTab11.setCustomView(tab11);

        View tab12 = TabIconHelper.inflateNextTab(pageTab11, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab12.findViewById(R.id.tv_number), "aa.json", true);
        TabLayout.Tab pageTab12 = tabs.getTabAt(11);
        pageTab12.setCustomView(tab12);

        View tab13 = TabIconHelper.inflateNextTab(pageTab12, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab13.findViewById(R.id.tv_number), "aaaa.json", true);
        TabLayout.Tab pageTab13 = tabs.getTabAt(12);
        pageTab13.setCustomView(tab13);

        View tab14 = TabIconHelper.inflateNextTab(pageTab13, MainHome_Activity.this, R.layout.itemlayout, null);
        TabIconHelper.loadAnimation((LottieAnimationView) tab14.findViewById(R.id.tv_number), "bbbb.json", true);
        TabLayout.Tab pageTab14 = tabs.getTabAt(13);
        pageTab14.setCustomView(tab14);


        // 900000000 ms is 250 hours, so onFinish runs only if nothing cancels the timer for that
        // long. Each 100 ms tick picks a random entry of R.array.androidcolors, which must not be
        // empty, because Random.nextInt(0) throws.
        colorTimer = new CountDownTimer(900000000, 100) {
            public void onTick(long millisUntilFinished) {
                int[] bgColor = getResources().getIntArray(R.array.androidcolors);
                Random rnd = new Random();
                int color = bgColor[rnd.nextInt(bgColor.length)];
                backgroundLayout.setBackgroundColor(Color.BLACK);
                backgroundLayout.setBackgroundColor(color);
            }

            public void onFinish() {
                backgroundLayout.setBackgroundColor(Color.WHITE);
            }
        }.start();


        speedSeekBar = (SeekBar) findViewById(R.id.seekBar);

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Keeps the last reported value between callbacks, because onStopTrackingTouch
            // receives no value of its own.
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                colorTimer.cancel();

                // The slider value is the tick interval in milliseconds, so a larger value means
                // slower color changes. It is 0 when the bar was let go unmoved, and on API 25 and
                // lower, which ignore android:min; the bar's least value, 20, stands in for it then.
                colorTimer = new CountDownTimer(900000000, Math.max(progress, 20)) {

                    public void onTick(long millisUntilFinished) {

                        int[] bgColor = getResources().getIntArray(R.array.androidcolors);
                        Random rnd = new Random();
                        int color = bgColor[rnd.nextInt(bgColor.length)];
                        backgroundLayout.setBackgroundColor(Color.BLACK);
                        backgroundLayout.setBackgroundColor(color);
                    }

                    public void onFinish() {

                        backgroundLayout.setBackgroundColor(Color.WHITE);
                    }
                }.start();
                // The bar hides after each adjustment; funspeddo makes it visible again.
                speedSeekBar.setVisibility(View.INVISIBLE);

            }
        });

        findViewById(R.id.adview);


    }

    /**
     * Uses the first id returned by getCameraIdList. setTorchMode exists only from API 23, so on
     * API 21 and 22 this looks up the id and changes nothing. A CameraAccessException is
     * swallowed, leaving the torch as it was.
     */
    public void turnOffTorch(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                String cameraId = cameraManager.getCameraIdList()[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager.setTorchMode(cameraId, false);
                }
            } catch (CameraAccessException e) {
            }
        }
    }

    /**
     * Same path as turnOffTorch, with the torch switched on instead.
     */
    public void turnOnTorch(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                String cameraId = cameraManager.getCameraIdList()[0];

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager.setTorchMode(cameraId, true);
                }
            } catch (CameraAccessException e) {
            }
        }
    }


    public void funflashlight(View view) {


        // Switching on starts a HomeCountdownTimer of 4000000 ms (about 67 minutes) with 200 ms
        // ticks and shows the on icon; this method itself does not touch the torch. Switching off
        // cancels that timer before forcing the torch off.
        if (flashState == 0) {
            flashState = 1;

            flashTimer = new HomeCountdownTimer(this, 4000000, 200).start();

            flashImage.setImageResource(R.drawable.flashlighton);

        } else {
            // flashTimer is non-null here, because the only code that sets flashState to 1 is the
            // branch above, which also assigns the timer.
            flashTimer.cancel();
            flashState = 0;

            turnOffTorch(this);
            flashImage.setImageResource(R.drawable.flashlightoff);

        }


    }

    /**
     * fun1 to fun3 each put one gradient drawable on mainLayout and hide the theme panel that
     * funtheme shows.
     */
    public void fun1(View view) {
        mainLayout.setBackgroundResource(R.drawable.gradienthorzontal);
        themeLayout.setVisibility(View.INVISIBLE);
    }

    public void fun2(View view) {
        mainLayout.setBackgroundResource(R.drawable.gradientcercle);
        themeLayout.setVisibility(View.INVISIBLE);
    }

    public void fun3(View view) {
        mainLayout.setBackgroundResource(R.drawable.gradientvertical);
        themeLayout.setVisibility(View.INVISIBLE);
    }

    public void funmusic(View view) {

        MusicDialog musicDialog = new MusicDialog(this);
        musicDialog.show();

    }


    /**
     * Toggles on powerState: 0 restarts the color timer, and 1 shuts everything down.
     */
    public void funshutdown(View view) {

        if (powerState == 0) {
            powerState = 1;

            // Builds a fresh timer; the one cancelled on shutdown cannot be restarted where it
            // stopped. One that the speed bar started meanwhile is cancelled first.
            colorTimer.cancel();
            // The timer restarts at the 100 ms default, not at the interval last chosen on the
            // speed bar.
            colorTimer = new CountDownTimer(900000000, 100) {
                public void onTick(long millisUntilFinished) {
                    int[] bgColor = getResources().getIntArray(R.array.androidcolors);
                    Random rnd = new Random();
                    int color = bgColor[rnd.nextInt(bgColor.length)];
                    backgroundLayout.setBackgroundColor(Color.BLACK);
                    backgroundLayout.setBackgroundColor(color);
                }

                public void onFinish() {
                    backgroundLayout.setBackgroundColor(Color.WHITE);
                }
            }.start();


        } else {
            // Shutting down cancels the color timer, resets the flash toggle and its icon, forces
            // the torch off, paints the background white and stops BackgroundSoundService.
            colorTimer.cancel();
            flashImage.setImageResource(R.drawable.flashlightoff);
            flashState = 0;
            // flashTimer is still null if the flash was never switched on; the catch absorbs the
            // resulting NullPointerException so shutdown carries on.
            try {
                flashTimer.cancel();
            } catch (Exception ignored) {
            }

            turnOffTorch(this);


            powerState = 0;
            backgroundLayout.setBackgroundColor(Color.WHITE);
            // Same steps as mutesound, so turning power off also stops the sound service.
            try {
                muteImage.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(this, BackgroundSoundService.class);
                stopService(intent);

            } catch (Exception ignored) {
            }
        }

    }

    public void funspeddo(View view) {
        speedSeekBar.setVisibility(View.VISIBLE);
    }

    public void funtheme(View view) {
        themeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the mute icon and stops BackgroundSoundService. stopService on a service that is not
     * running just returns false, and any exception is ignored.
     */
    public void mutesound(View view) {
        try {

            muteImage.setVisibility(View.INVISIBLE);

            Intent intent = new Intent(this, BackgroundSoundService.class);

            stopService(intent);

        } catch (Exception ignored) {
        }

    }

    /**
     * Holds fragments built ahead of time. getItem returns the stored instance for a position
     * instead of creating one, and getPageTitle indexes titles at the same position, so both lists
     * must be filled in step before setAdapter.
     */
    public class TabAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * Back ends this screen instead of running the default navigation; the sound service is
     * stopped first so it does not outlive the screen.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, BackgroundSoundService.class);
        stopService(intent);
        finish();
        ExitHandler.onExit();

    }

    @Override
    public void onDestroy() {

        // adView is assigned early in onCreate, so the null check only matters if onCreate stopped
        // before that assignment.
        if (adView != null) {
            adView.a();
        }
        // The timers would go on painting and blinking the torch for the destroyed screen.
        if (colorTimer != null) {
            colorTimer.cancel();
        }
        if (flashTimer != null) {
            flashTimer.cancel();
        }
        muteImage = null;
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // adView.c() runs before super.onPause and adView.d() after super.onResume, so the two
        // calls sit symmetrically around the lifecycle step.
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }

    }

    @Override
    public void onStop() {

        super.onStop();

    }


}
