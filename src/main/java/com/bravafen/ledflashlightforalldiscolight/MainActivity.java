/*
 * Home screen. On creation it requests a native ad and an interstitial ad, and shows a
 * non-cancelable spinner until the interstitial loads, when it is shown if ready, or fails. It
 * then asks for camera and phone-state permissions and wires two image buttons that open the color
 * torch and disco screens. The native ad listeners receive a reference to this activity, and
 * onDestroy releases nativeAd when it holds an ad. The options menu opens a web page.
 */
package com.bravafen.ledflashlightforalldiscolight;

import a.r.z;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.NativeAdLoadListener;
import app.ads.NativeContentAdListener;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.k;
import b.c.b.a.a.t.j;
import b.c.b.a.e.a.hi2;
import b.c.b.a.e.a.o4;
import b.c.b.a.e.a.ph2;
import b.c.b.a.e.a.sh2;
import b.c.b.a.e.a.ta;
import b.c.b.a.e.a.wh2;
import b.c.b.a.e.a.xg2;
import b.c.b.a.e.a.z4;

import com.bravafen.ledflashlightforalldiscolight.Discolight.HomeActivity;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.MainHome.MainHome_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: loads ads and opens the color torch or the disco light screen.
 */
public class MainActivity extends AppCompatActivity {

  public j nativeAd;

  public k interstitialAd;

  public ProgressDialog progressDialog;

  public ImageView btnColor,btnDisco;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Build the native ad loader and request an ad
    String nativeAdUnitId = getString(R.string.native_ads);
    z.l(this, "context cannot be null");
    ph2 clientFactory = wh2.j.b_4;
    ta adapterCreator = new ta();
    // The content-ad listener and the load listener are attached to builderClient before U1 builds
    // the loader. A RemoteException at either attach step is logged and only that step is skipped.
    hi2 builderClient = new sh2(clientFactory, this, nativeAdUnitId, adapterCreator).b(this, false);
    NativeContentAdListener contentAdListener = new NativeContentAdListener(this);
    try {
      builderClient.h2(new z4(contentAdListener));
    } catch (RemoteException ex) {
      z.m3("Failed to add google native ad listener", ex);
    }
    NativeAdLoadListener adLoadListener = new NativeAdLoadListener(this);
    try {
      builderClient.i6(new xg2(adLoadListener));
    } catch (RemoteException ex) {
      z.m3("Failed to set AdListener.", ex);
    }
    d_2 adLoader;
    try {
      adLoader = new d_2(this, builderClient.U1());
    } catch (RemoteException ex) {
      z.i3("Failed to build AdLoader.", ex);
      adLoader = null;
    }
    adLoader.a(new e.a_2().a());

    //Display a loading dialog
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Loading Ads.. Please Wait..");
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setIndeterminate(true);
    // Non-cancelable, so the spinner stays until one of the interstitial callbacks below dismisses
    // it.
    progressDialog.setCancelable(false);
    progressDialog.show();

    interstitialAd = new k(this);
    interstitialAd.d(getString(R.string.interstitial_full_screen));
    e adRequest = new e.a_2().a();
    interstitialAd.b(adRequest);
    interstitialAd.c(new b.c.b.a.a.c_2() {
      @Override
      public void g() {
        //Hide the loading dialog
        progressDialog.dismiss();
        //Show the ad when the ad loads
        if (interstitialAd.a()){
          interstitialAd.f();
        }
      }

      @Override
      public void c(int i) {
        //Hide the dialog if the ad fails to load
        progressDialog.dismiss();
      }

      @Override
      public void b() {}
    });

    // Use the toolbar as the action bar
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // The buttons are wired below whether or not the permissions are granted yet.
    checkAndRequestPermissions();

    btnColor = (ImageView) findViewById(R.id.btn_color);
    btnDisco = (ImageView) findViewById(R.id.btn_disco);
    btnColor.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getApplicationContext(), MainHome_Activity.class));
      }
    });
    btnDisco.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
      }
    });
  }

  @Override
  public void onDestroy() {
    if (nativeAd != null) {
      // Reaches the underlying object through the o4 cast. A RemoteException from destroy is
      // logged, and super.onDestroy still runs.
      o4 unifiedAd = (o4) nativeAd;
      try {
        unifiedAd.a_5.destroy();
      } catch (RemoteException ex) {
        z.i3("", ex);
      }
    }
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.action_settings:
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Only the settings item is handled here, by opening the page through ACTION_VIEW; every
        // other item goes to super.
        i.setData(Uri.parse("https://developer-site.example/home"));
        startActivity(i);
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    // Both cases only read the first result when any arrived. checkAndRequestPermissions asks with
    // code 1, so its results reach the second case.
    switch (requestCode) {
      case REQUEST_ID_MULTIPLE_PERMISSIONS:
        if (grantResults.length > 0) {
          int cameraPermission = grantResults[0];
        }
        break;
      case 1:
        if (grantResults.length > 0) {
          int cameraPermission = grantResults[0];
        }
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Matches the first case of onRequestPermissionsResult; the request below passes 1, not this
   * constant.
   */
  private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0;

  /**
   * Returns true only when camera and phone-state access are both granted. Otherwise it asks for
   * just the missing ones in a single request and returns false, and the answer arrives later in
   * onRequestPermissionsResult. For example, with camera granted and phone state denied, the array
   * is {READ_PHONE_STATE}.
   */
  public final boolean checkAndRequestPermissions() {
    int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
    List<String> listPermissionsNeeded = new ArrayList<>();
    if (camera != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(Manifest.permission.CAMERA);
    }
    if (phonePermission != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
    }
    if (!listPermissionsNeeded.isEmpty()) {
      ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
      return false;
    }
    return true;
  }

}
