// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the ad data the app reads by reflection
// (the stand-in's ads carry none).
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
