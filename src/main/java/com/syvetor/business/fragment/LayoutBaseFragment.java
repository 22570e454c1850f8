package com.syvetor.business.fragment;

import androidx.fragment.app.Fragment;

import unnamed.MainAndBackgroundHandlers;

/**
 * Base of the app's fragments: its host activity hands it the back press first, and it posts work to the main thread.
 */
public abstract class LayoutBaseFragment extends Fragment {

    /** The host's back press: true when the fragment has taken it. */
    public boolean onBackPressed() {
        return false;
    }

    protected void postRunnable(Runnable runnable) {
        MainAndBackgroundHandlers.runOnMainThreadNow(runnable);
    }
}
