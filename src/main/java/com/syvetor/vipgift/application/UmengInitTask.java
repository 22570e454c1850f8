/*
 * First startup step: turns the debug flag off, pre-initialises UMConfigure with two channel
 * values, switches page collection to automatic and installs a log printer that prints nothing.
 * AppStartupInit calls this through super.init() and runs the full UMConfigure.init later, in
 * initUmeng.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.BasePrinter;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.LogConfig;
import unnamed.LogPrinter;

public class UmengInitTask extends BaseInitTask {
    private final boolean debugFlag;

    public UmengInitTask(Application application) {
        super(application);
        debugFlag = false;
    }

    @Override
    public void init() {
        // Set before UMConfigure.setLogEnabled reads DebugFlags.isDebug, so the logging switch
        // follows this value.
        DebugFlags.setDebug(false);
        UMConfigure.setLogEnabled(DebugFlags.isDebug());
        String channel = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String mPackHelperName = String.valueOf(ChannelReader.getChannel(application));
        UMConfigure.preInit(application, channel, mPackHelperName);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogConfig config = LogConfig.builder()
                .setEnabled(false)
                .setLevel(0)
                .setDepth(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // print returns false for every level and tag, so this printer writes nothing.
        LogPrinter.setPrinter(new BasePrinter(config) {
            @Override
            public boolean print(int level, String tag) {
                return false;
            }
        });
    }
}
