package com.telmeno.core.adcore.ad.view.style;

/** A native-ad template that also shows an app ad's compliance information. */
public interface MiitInfoRender extends NativeAdRender {
    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreement);

    void setPermissionsUrl(String permissionsUrl);
}
