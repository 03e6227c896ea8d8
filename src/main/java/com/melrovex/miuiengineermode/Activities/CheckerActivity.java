/*
 * Shows a device information screen and a root status report. onCreate fills static labels from
 * Build fields, caches strings, icons and views, records which root-manager packages are
 * installed, and then starts RootCheckTask. The task shows a non-cancelable progress dialog,
 * waits, and runs the root check off the main thread. Its onPostExecute then writes the verdict
 * into the cached views. The fields set in onCreate are shared with the task, so they must be
 * assigned before execute() is called, and onDestroy closes the dialog if it is still showing.
 */
package com.melrovex.miuiengineermode.Activities;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.fix;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.melrovex.miuiengineermode.R;
import com.melrovex.miuiengineermode.util.AppInfo;
import com.melrovex.miuiengineermode.util.RootChecker;

public class CheckerActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private TextView rootInfo, rootInfoContent;
    private ImageView rootStatusImage;
    private Drawable rootedIcon, notRootedIcon;
    private LinearLayout superuserLayout;
    private TextView superuserInfo, superuserInfoContent;
    /**
     * These are set in onCreate on the main thread, except rooted, which doInBackground writes.
     * The three package flags are read only in onPostExecute.
     */
    private boolean rooted, magiskInstalled, superSuInstalled, superSuProInstalled;
    /**
     * These are the pieces of the status sentence, cached in onCreate so onPostExecute can join
     * them, e.g. congratulations + your + model + is_rooted, separated by spaces.
     */
    private String deviceModel, congratulationsText, sorryText, yourText;

    /**
     * This is an inner, non-static task, so it can reach the activity's fields and resources, and
     * it holds a reference to the activity until it completes.
     */
    public class RootCheckTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                // A fixed two-second delay keeps the progress dialog visible at least that long.
                // An interrupt only cuts the wait short, and the check still runs.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // This runs on the background thread. The result is stored in the shared field and
            // also returned, so onPostExecute receives it as success.
            rooted = RootChecker.isRooted(getApplicationContext()) ;
            return rooted;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CheckerActivity.this);
            // The dialog is not cancelable, so back cannot close it, and it stays until
            // onPostExecute or onDestroy dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.analyzing));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            progressDialog.dismiss();

            if (success) {
                // append extends whatever text the layout gave rootInfo instead of replacing it.
                // The task runs once per onCreate, so the text is appended once.
                rootInfo.append(getString(R.string.is_rooted));
                rootInfoContent.setText(congratulationsText + " " + yourText + " " + deviceModel + " "
                + getString(R.string.is_rooted));
                rootStatusImage.setImageDrawable(rootedIcon);
                rootInfo.setTextColor(getResources().getColor(R.color.colorPrimary));

                // Only one label is shown even when several packages are present. The flags are
                // checked in the order they were read in onCreate, so if the first and second are
                // both installed, the first one's name and description win. If none is found, the
                // superuser section is hidden.
                if (magiskInstalled) {
                    superuserInfo.setText("Magisk");
                    superuserInfoContent.append(getResources().getString(R.string.magisk_app_desc));
                } else if(superSuInstalled) {
                    superuserInfo.setText("SuperSU");
                    superuserInfoContent.append(getResources().getString(R.string.supersu_app_desc));
                } else if(superSuProInstalled){
                    superuserInfo.setText("SuperSU Pro");
                    superuserInfoContent.append(getResources().getString(R.string.supersu_app_desc));
                } else {
                    superuserLayout.setVisibility(View.GONE);
                }

            } else {
                rootInfo.append(getString(R.string.no_rooted));
                // Unlike the rooted sentence, a comma follows the sorry text: sorry + ", " + your
                // + " " + model + " " + no_rooted.
                rootInfoContent.setText(sorryText + ", " + yourText + " " + deviceModel + " "
                        + getString(R.string.no_rooted));
                rootStatusImage.setImageDrawable(notRootedIcon);
                rootInfo.setTextColor(getResources().getColor(R.color.colorRed));
                // The superuser details are hidden whenever the device is reported as not rooted.
                superuserLayout.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The guard makes this harmless when the dialog was never created or was already dismissed by
     * onPostExecute.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        Log.i("MainActivity", "Destroying...");

        // This closes a still-showing dialog before the window goes away, e.g. when the screen is
        // left during the two-second wait.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.rootcheck_layout);

        Toolbar toolbar = findViewById(R.id.toolbar_root);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        // The custom title view copies the toolbar's title, and the built-in title is turned off
        // next so the title does not appear twice.
        toolbarTitle.setText(toolbar.getTitle());

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        deviceModel = Build.MODEL;
        congratulationsText = getString(R.string.congratulations);
        sorryText = getString(R.string.sorry);
        yourText = getString(R.string.your);

        rootInfo = findViewById(R.id.rootInfo);
        rootInfoContent = findViewById(R.id.rootInfoContent);
        rootStatusImage = findViewById(R.id.rootStatusImage);
        rootedIcon = AppCompatResources.getDrawable(this, R.drawable.ic_check);
        notRootedIcon = AppCompatResources.getDrawable(this, R.drawable.ic_error);

        superuserLayout = findViewById(R.id.superuserLayout);
        superuserInfo = findViewById(R.id.superuserInfo);
        superuserInfoContent = findViewById(R.id.superuserInfoContent);

        // Try install packages checking to see if SuperSU or Magisk Manager are installed
        magiskInstalled = AppInfo.isPackageInstalled("com.topjohnwu.magisk", getPackageManager());
        superSuInstalled = AppInfo.isPackageInstalled("eu.chainfire.supersu", getPackageManager());
        superSuProInstalled = AppInfo.isPackageInstalled("eu.chainfire.supersu.pro", getPackageManager());

        //Device Model Info
        TextView deviceModelInfo = findViewById(R.id.device_name_txt);
        deviceModelInfo.setText(deviceModel);

        //Device Manufacturer Info
        String manufacturerInfo = Build.MANUFACTURER;
        TextView deviceManufacturerInfo = findViewById(R.id.device_manufacturer_txt);
        deviceManufacturerInfo.setText(manufacturerInfo);

        //Device Android Info
        String androidVersionInfo = Build.VERSION.RELEASE;
        TextView deviceAndroidVersionInfo = findViewById(R.id.device_android_version_txt);
        deviceAndroidVersionInfo.setText(androidVersionInfo);

        //Device Android SDK Info
        String androidSDKInfo = Build.VERSION.SDK;
        // Build.VERSION.SDK is the API level as a string, so it goes straight into setText.
        TextView deviceAndroidSDKInfo = findViewById(R.id.device_sdk_release_txt);
        deviceAndroidSDKInfo.setText(androidSDKInfo);

        //Device Product Info
        String productInfo = Build.PRODUCT;
        TextView deviceProductInfo = findViewById(R.id.device_product_txt);
        deviceProductInfo.setText(productInfo);

        //Device Platform Info
        String platformInfo = Build.BOARD;
        TextView devicePlatformInfo = findViewById(R.id.device_platform_txt);
        devicePlatformInfo.setText(platformInfo);

        //Device Hardware Info
        String hardwareInfo = Build.HARDWARE;
        TextView deviceHardwareInfo = findViewById(R.id.device_hardware_txt);
        deviceHardwareInfo.setText(hardwareInfo);

        //Device ABI Info
        String abiInfo = Build.CPU_ABI;
        TextView deviceABIInfo = findViewById(R.id.device_abi_txt);
        deviceABIInfo.setText(abiInfo);

        //Device Finger print Info
        String FingerPrintInfo = Build.FINGERPRINT;
        TextView deviceFingerPrintInfo = findViewById(R.id.device_fingerprint_txt);
        deviceFingerPrintInfo.setText(FingerPrintInfo);

        //Device id Info
        String IdInfo = Build.DISPLAY;
        // The id row is filled from Build.DISPLAY.
        TextView deviceIdInfo = findViewById(R.id.device_id_txt);
        deviceIdInfo .setText(IdInfo);


        // The task is started last, after every field it reads has been assigned.
        new RootCheckTask().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        fix.a(this);

        super.onResume();
    }


    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    protected void onStop() {

        super.onStop();

    }

}
