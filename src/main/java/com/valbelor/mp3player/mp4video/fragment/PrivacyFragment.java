/*
 * Shows the privacy policy. onCreateView inflates and binds the layout with ButterKnife, then
 * onViewCreated loads a page packaged in the app's assets into the WebView, and onResume hides the
 * player bar while this screen is shown.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valbelor.mp3player.mp4video.R;

import app.ui.handlers.MainFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

@SuppressLint("NonConstantResourceId")
public class PrivacyFragment extends MainFragment {

    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public void onResume() {
        super.onResume();

        // Hidden on every resume, so returning to this screen from elsewhere hides the bar again.
        activity.setPlayerBarVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has bound webView, so the field is already set here.
        webView.loadUrl("file:///android_asset/policy.html");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
