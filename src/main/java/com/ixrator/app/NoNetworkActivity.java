/*
 * Screen shown when there is no connection, from which the user retries. checkNetwork() asks
 * ConnectivityManager for the active network. If it is connected or connecting, it opens
 * MainActivity and closes this screen; otherwise it leaves the user here.
 */
package com.ixrator.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class NoNetworkActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_network);

        progressBar = findViewById(R.id.NoNetworkProgressBar);
        // The spinner stays hidden until a retry is attempted.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Public, void and taking one View, the signature a layout's onClick handler requires.
     */
    public void checkNetwork(View v){

        boolean isOnline = isOnline();

        // The connectivity check has already finished by now, so the spinner shows only briefly
        // before the screen closes or it is hidden again.
        progressBar.setVisibility(View.VISIBLE);

        if(isOnline){

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        }else{progressBar.setVisibility(View.GONE);}

    }

    public boolean isInternetAvailable(){

        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for network types the device does not support
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Counts only the CONNECTED state on mobile or Wi-Fi, so a network still connecting gives
        // false here.
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    public boolean isOnline(){

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // netInfo is null when there is no default network; a network still connecting already
        // counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

}
