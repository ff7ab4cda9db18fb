/*
 * Shows the close-search button only while the search box holds non-blank text.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valbelor.mp3player.mp4video.fragment.SearchFragment;

import utils.StringUtils;

public class SearchTextWatcher implements TextWatcher
{
    public final SearchFragment fragment;

    public SearchTextWatcher(final SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // This runs on each change, including text set from code, so clearing the box
        // programmatically also hides the button.
        fragment.fancyButtonCloseSearch.setVisibility(StringUtils.isBlank(s.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s){}
}
