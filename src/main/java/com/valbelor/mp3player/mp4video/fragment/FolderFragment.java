/*
 * Inflates the folder layout and binds its one text view with ButterKnife, keeping the returned
 * Unbinder in the inherited unbinder field.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelor.mp3player.mp4video.R;

import app.ui.handlers.MainFragment;
import butterknife.BindView;
import butterknife.ButterKnife;

@SuppressLint("NonConstantResourceId")
public class FolderFragment extends MainFragment {
    /**
     * Filled by FolderFragment_ViewBinding from the text_gallery view and set back to null on
     * unbind.
     */
    @BindView(R.id.text_gallery)
    public TextView textGallery;

    public FolderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
