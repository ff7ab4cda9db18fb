/*
 * Runs a search when the keyboard's search action is pressed. The keyboard is hidden, and the
 * current text of the search box is passed to the fragment's search.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valbelor.mp3player.mp4video.fragment.SearchFragment;

import keyboard.KeyboardUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled;

        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            KeyboardUtils.hideKeyboard(fragment.editTextSearch);
            final String keyword = fragment.editTextSearch.getText().toString();
            fragment.search(keyword);
            // Returning true consumes the action; any other action returns false and keeps the
            // system's default handling. Empty text is still searched.
            handled = true;
        }
        else
        {
            handled = false;
        }

        return handled;
    }
}
