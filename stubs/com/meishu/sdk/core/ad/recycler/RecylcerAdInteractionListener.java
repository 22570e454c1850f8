// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the click listener of a bound feed ad
// (the misspelt name is the one the app imports).
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
