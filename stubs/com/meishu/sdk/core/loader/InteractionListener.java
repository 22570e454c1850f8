// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the click listener of a shown ad.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
