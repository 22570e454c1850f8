package com.telmeno.core.gdtcore.apk;

/** Told when a GDT app-download ad's install/open prompt is shown or clicked. */
public interface ApkStatusListener {
    void onShow(GdtApkType.Type type);

    void onClick(GdtApkType.Type type);
}
