/*
 * Decides, from the runtime channel returned by ChannelReader and the build channel name in
 * ApiConstants.cacheDirName, which channel groups, build flavors and gift or VIP offers apply to
 * the running app. All methods are static, and the class holds only two pieces of state: the
 * default channel string and the blocked-channel list, both set once when the class loads. Each
 * check compares a channel against strings returned by StringDecoder.decode, and some also read
 * AppPrefs flags, the account service's user id or Build.MANUFACTURER. Composite checks such as
 * isBlockedChannel, isVipEligible and getAllowedChannels call the single-group checks, so editing
 * one group's list changes every caller that combines it.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ApiConstants;
import unnamed.ChannelReader;
import unnamed.ServiceRouter;

/**
 * Channel detection utilities
 */
public class ChannelChecker {

    // Channel name constants
    public static final String defaultChannel = StringDecoder.decode(
        new byte[]{}, new byte[]{});
    /**
     * Filled only by the static block below and never changed afterwards; isBlockedChannel checks
     * it with List.contains, which uses equals, so both order and duplicate entries have no effect
     * on the result.
     */
    private static final List<String> blockedChannels = new ArrayList<>();

    static {
        // The twelve entries are added at class load, after the field initializers above have run
        // in textual order, so the list is complete before any static method can use it.
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Check if current channel is the default channel
     * @param context application context
     * @return true if default channel, false otherwise
     */
    public static boolean isDefaultChannel(Context context) {
        // equals is called on the value from ChannelReader, so that value must be non-null for
        // this method and for every other method here that calls equals on the channel.
        String channel = ChannelReader.getChannel(context);
        return channel.equals(defaultChannel);
    }

    /**
     * Check if current channel is in the blocked list or one of the OEM channel groups
     * @param context application context
     * @return true if blocked channel, false otherwise
     */
    public static boolean isBlockedChannel(Context context) {
        // The list lookup runs first, so a channel found in blockedChannels returns true without
        // running any of the group checks below or writing their log lines.
        String channel = ChannelReader.getChannel(context);
        if (blockedChannels.contains(channel)) {
            return true;
        }

        // The group checks short-circuit in the order A, B, C, E, D. Each one writes a log line on
        // a match, and C also writes one on a miss. As a result, C's miss line appears for every
        // channel that gets past A and B, and a channel that matches E never reaches D.
        if (isOemChannelA(context)) {
            return true;
        }
        if (isOemChannelB(context)) {
            return true;
        }
        if (isOemChannelC(context)) {
            return true;
        }
        if (isOemChannelE(context)) {
            return true;
        }
        if (isOemChannelD(context)) {
            return true;
        }
        return false;
    }

    /**
     * OEM渠道类型A
     * @param context application context
     * @return true if OEM渠道A, false otherwise
     */
    public static boolean isOemChannelA(Context context) {
        // Each group method reads the channel again through ChannelReader instead of taking it
        // from the caller, so isBlockedChannel may read it up to six times.
        String channel = ChannelReader.getChannel(context);
        // The eight comparison strings are decoded again on every call rather than stored in
        // fields, and the || chain stops at the first match.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The matched channel is appended to the log message, so the log shows which member of
            // the group matched.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * OEM渠道类型B
     * @param context application context
     * @return true if OEM渠道B, false otherwise
     */
    public static boolean isOemChannelB(Context context) {
        // Group B is also the channel condition used by isVipEligible, so changing this list
        // affects both blocking and gift VIP eligibility.
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 特殊渠道
     * @param context application context
     * @return true if 特殊渠道, false otherwise
     */
    public static boolean isSpecialChannel(Context context) {
        // Unlike the group checks, this calls equals on the decoded string, so it only compares
        // and writes nothing to the log.
        String channel = ChannelReader.getChannel(context);
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    /**
     * OEM渠道类型C
     * @param context application context
     * @return true if OEM渠道C, false otherwise
     */
    public static boolean isOemChannelC(Context context) {
        // Same structure as group A, except that a non-matching channel is also logged, in the
        // branch at the end.
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        // Runs only after all eight comparisons have failed, and it logs the channel before false
        // is returned.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        return false;
    }

    /**
     * OEM渠道类型D
     * @param context application context
     * @return true if OEM渠道D, false otherwise
     */
    public static boolean isOemChannelD(Context context) {
        // isBlockedChannel calls this group last, after E.
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * OEM渠道类型E
     * @param context application context
     * @return true if OEM渠道E, false otherwise
     */
    public static boolean isOemChannelE(Context context) {
        // isBlockedChannel calls this group before D, so a channel that appears in both E and D is
        // logged as E only.
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Get the channel tag for the current build channel
     * @param context application context
     * @return channel tag string
     */
    public static String getChannelTag(Context context) {
        // The tag is chosen from the build channel name, not from the runtime channel given by
        // ChannelReader. The seven branches are tried in order and the first equal name decides
        // the result.
        String buildChannel = ApiConstants.cacheDirName;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Any build channel name that matches none of the seven compared names gets this fallback
        // tag.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Get the flavor tag for the current build channel
     * @return flavor tag string
     */
    public static String getFlavorTag() {
        // Same first-match lookup as getChannelTag, from build channel name to a flavor string,
        // with its own list of seven names.
        String buildChannel = ApiConstants.cacheDirName;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Any build channel name that matches none of the seven compared names gets this fallback
        // tag.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Check if gift VIP is available
     * Conditions: first run, domestic flavor, OEM channel B, expected vendor
     */
    public static boolean isVipEligible(Context context) {
        // The first-run flag comes from AppPrefs and is read once here, then used in both the log
        // line and the result.
        AppPrefs _prefs = AppPrefs.getInstance();
        boolean isFirst = _prefs.isFirstRun();
        // The log line evaluates all four conditions every time, so isOemChannelB can write its
        // match line here even when the result below skips it.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isDomesticFlavor() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + isFirst +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + isOemChannelB(context) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecialVendor());
        // Evaluated left to right with short-circuit. Example: on a domestic build that is not on
        // its first run, isFirst is false, so neither isOemChannelB nor isSpecialVendor runs a
        // second time and the result is false.
        return isDomesticFlavor() && isFirst && isOemChannelB(context) && isSpecialVendor();
    }

    /**
     * Check if the feature is enabled for this overseas build
     */
    public static boolean isFeatureEnabled() {
        // The feature is on only when the notified flag in AppPrefs is set and the build is an
        // overseas flavor. Both values are read fresh on each call.
        AppPrefs _prefs = AppPrefs.getInstance();
        boolean notified = _prefs.isNotified();
        return isOverseasFlavor() && notified;
    }

    /**
     * Check if current build is domestic flavor
     */
    public static boolean isDomesticFlavor() {
        // Six exact build channel names count as domestic, and any other name returns false.
        String buildChannel = ApiConstants.cacheDirName;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        // There is no prefix rule here, unlike isOverseasFlavor, so a build name that is a longer
        // variant of a domestic name is not counted as domestic.
        return false;
    }

    /**
     * Check if current build is overseas flavor
     */
    public static boolean isOverseasFlavor() {
        // A build is treated as overseas if its name starts with one prefix or is exactly one of
        // four other names.
        String buildChannel = ApiConstants.cacheDirName;
        // This prefix test is the same as the one in isPrefixFlavor, so any build for which
        // isPrefixFlavor returns true is also overseas.
        if (buildChannel.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            return true;
        }
        return false;
    }

    /**
     * Check if device manufacturer matches the expected vendor
     */
    public static boolean isSpecialVendor() {
        // The comparison is case-sensitive with String.equals against Build.MANUFACTURER, so a
        // manufacturer value that differs only in case does not match.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Get all allowed channels for this build
     */
    public static List<String> getAllowedChannels() {
        // The list always has two entries, the build channel tag first and defaultChannel second.
        // It holds both even if they are equal, because no duplicate check is made.
        List<String> channels = new ArrayList<>();
        channels.add(getChannelTag(AppHelper.getApplication()));
        // getChannelTag is passed the application from AppHelper, but the tag it returns depends
        // only on ApiConstants.cacheDirName.
        channels.add(defaultChannel);
        return channels;
    }

    /**
     * Check if the feature is enabled based on build flavor and user settings
     * Returns true if the feature should be displayed
     */
    public static boolean isFlavorEnabled() {
        // Only one build channel name is gated, by the gift-prompt flag in AppPrefs; the method
        // returns true for every other build.
        String buildChannel = ApiConstants.cacheDirName;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildChannel)) {
            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean shouldUnlock = appPrefs.needsGiftPrompt();
            return shouldUnlock;
        }
        // Every build channel name except the one compared above reaches this line and returns
        // true without reading AppPrefs.
        return true;
    }

    /**
     * Check if channel and user id match a trusted pair
     */
    public static boolean isTrustedUserChannel(Context context) {
        // The user id comes from the account service obtained through ServiceRouter, and the
        // channel comes from ChannelReader. The checks below accept a pair only when both values
        // match.
        String appChannel = ChannelReader.getChannel(context);
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        // defaultChannel is also compared with the user id. A default-channel install whose user
        // id equals that same string is accepted on any build, before the build-specific pairs are
        // tried.
        if (defaultChannel.equals(appChannel)) {
            if (defaultChannel.equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        // Pairs are only checked for specific build channels
        if (ApiConstants.cacheDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || ApiConstants.cacheDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Five channel and user id pairs are tried in order, and each one is checked only on
            // the two build channel names tested just above. On any other build, only the default
            // pair can return true.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); return true;
            }
        }
        // Reached when neither the default pair nor any of the build-specific pairs matched,
        // including every build outside the two named ones.
        return false;
    }

    /**
     * Check if channel is in the allowed whitelist
     */
    public static boolean isWhitelistedChannel(Context context) {
        // No user id is read here. Only the runtime channel is compared, first against
        // defaultChannel and then against five extra names.
        String appChannel = ChannelReader.getChannel(context);
        // The default channel is accepted on every build, before the build channel name is looked
        // at.
        if (defaultChannel.equals(appChannel)) {
            return true;
        }
        // Whitelist is only checked for specific build channels
        if (ApiConstants.cacheDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || ApiConstants.cacheDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // These five channels are accepted only on the two build channel names tested just
            // above. On other builds the same channels fall through to false.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel)) {
                return true;
            }if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel)) {
                return true;
            }if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel)) {
                return true;
            }if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel)) {
                return true;
            }if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel)) {
                return true;
            }
        }
        // Reached for every channel that is not the default and that did not match one of the five
        // names on the two named builds.
        return false;
    }

    /**
     * Check if account is not in the restricted list
     */
    public static boolean isNotRestrictedAccount(Context context) {
        // Works like isTrustedUserChannel but with the result inverted: a matching channel and
        // user id pair returns false, and anything else returns true.
        String appChannel = ChannelReader.getChannel(context);
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        // Restrictions only apply to specific build channels
        if (ApiConstants.cacheDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || ApiConstants.cacheDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each of the five pairs needs both the channel and the user id to be equal. A
            // matching channel with a different user id is not restricted.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                return false;
            }
        }
        // Every build outside the two named ones reaches this line, so restrictions never apply on
        // those builds.
        return true;
    }

    /**
     * Check if current flavor starts with the expected prefix
     */
    public static boolean isPrefixFlavor() {
        // equals is not used here; startsWith means any build channel name with this prefix
        // matches, whatever follows it.
        String buildChannel = ApiConstants.cacheDirName;
        return buildChannel.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Check if VIP is enabled for this build flavor and channel
     */
    public static boolean isVipChannelEnabled() {
        // Nothing is offered after the first run: when isFirst is false, the method skips every
        // check and returns false.
        AppPrefs _prefs = AppPrefs.getInstance();
        boolean isFirst = _prefs.isFirstRun();
        // The prefix branches below form an else-if chain. The first prefix that matches the build
        // channel name is the only branch tried, and its channel test alone decides the result.
        if (isFirst) {
            // For builds with this prefix, true is returned without reading the runtime channel at
            // all.
            if (ApiConstants.cacheDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (ApiConstants.cacheDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Under the second prefix, two runtime channels are accepted: one compared string
                // and defaultChannel. Example: if the build name has this prefix and the channel
                // is neither of them, the method returns false without trying the later prefixes.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                } else if (defaultChannel.equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;}
            } else if (ApiConstants.cacheDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Under each of the last three prefixes, only one runtime channel is accepted. The
                // channel is read again through ChannelReader with the application from AppHelper.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;}
            } else if (ApiConstants.cacheDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;}
            } else if (ApiConstants.cacheDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;}
            }
        }
        // Reached when it is not the first run, when no prefix matches the build channel name, or
        // when the first matching prefix's channel test fails.
        return false;
    }
}
