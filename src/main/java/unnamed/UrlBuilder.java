/*
 * Builds the app's web and in-app route addresses from decoded string constants and a per-context
 * prefix read through RequestParams.getDefaultStatus(DebugFlags.getContext()). Most getters follow
 * one pattern: decode a base string, join the prefix with a path constant and any arguments,
 * percent-encode that joined text with URLEncoder, and append it to the base. Several getters
 * (signed page, signed index, user, order list, search) also append, after a decoded separator, a
 * second encoded copy of the whole address. Two methods navigate through ARouter instead of
 * returning a string. The only shared state is the static final strings, which are decoded once
 * when the class initializes; methods that use the prefix fetch it again on every call, so results
 * follow the current context.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @description URL路径构建工具
 */
public class UrlBuilder {

    /**
     * Each constant is decoded once during class initialization, so an exception thrown by the
     * decoder here surfaces as an ExceptionInInitializerError on first use of any member.
     */
    private static final String netStatePath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String logParam = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String loginPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * Both getPolicyUrl and getSharePosterUrl append this value, so their encoded path parts are
     * identical and only their decoded bases differ.
     */
    private static final String ruleParam = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String orderPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String defaultSearchPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String pageSuffix = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String helpParam = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String indexParam = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * This field is public, so it can be read outside this class; within it, getPageUrlByIndex
     * places it between the prefix and the page number.
     */
    public static final String pageKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * getAccountUrl declares a local variable with this same name, which hides the field inside
     * that method; only getBaseAccountPath reads the field itself.
     */
    private static final String accountPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * Despite its name, this value is appended as path text in getCharsetEncodedUrl; the charset
     * passed to URLEncoder there is a separate decoded literal.
     */
    private static final String encodingCharset = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String vipPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * Used only by getPlayerUrl and getLocationUrl, where it sits between the prefix and the first
     * parameter.
     */
    private static final String paramSeparator = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String privacyPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String priceKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String shareKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String couponPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String cardPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String bannerPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String activityPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String policyPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String rewardPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String taskPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String livePath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String memberPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String toggleKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String feedbackKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String rankPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String subjectKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String categoryKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String topicKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String themePath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String searchBasePath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * The same value serves two roles: getCommentUrl uses it as a path segment, and
     * containsRedirectMarker tests for it as a substring, so changing it affects both.
     */
    public static final String redirectMarker = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String favoriteParam = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String commentKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String orderListPath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String queryKey = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String invitePath = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    private static final String tagPrefix = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * Not used as a format pattern in this class; getTimedUrl passes it as the second argument to
     * String.format.
     */
    private static final String appIdFormat = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * 获取网络状态检测URL
     */
    public static String getNetStateUrl() {
        // The status string is the receiver of equals, so it must be non-null. The match chooses
        // between two decoded literals, and only that literal is returned, without the status
        // prefix or any base.
        String suffix = RequestParams.getDefaultStatus(DebugFlags.getContext()).equals(
                StringDecoder.decode(new byte[] {

                                }, new byte[] {

                                }))
                ? StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        })
                : StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        });

        return suffix;
    }

    /**
     * 获取连接测试URL
     */
    public static String getConnectStateUrl() {
        // This default is kept unless the host check below succeeds; neither literal is encoded or
        // combined with the prefix.
        String url = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // A true result from checkHostA replaces the default with the second literal.
        if (RequestParams.checkHostA()) {
            url = StringDecoder.decode(new byte[] {

            }, new byte[] {

            });
        }

        return url;
    }

    /**
     * 获取反馈页URL
     */
    public static String getFeedbackUrl() {
        // The one-argument URLEncoder.encode uses the platform default charset and turns '/' into
        // %2F and spaces into '+'. For example, "a/b c" becomes "a%2Fb+c", so the whole
        // prefix-plus-key text travels as a single value after the base.
        String suffix = RequestParams.getDefaultStatus(DebugFlags.getContext()) + feedbackKey;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(suffix);
    }

    /**
     *
     * The full share URL.
     *
     * @return share URL
     */
    public static String getShareUrl() {
        // Built the same way as the feedback URL: the prefix and shareKey are joined first and
        // then encoded as a single block.
        String suffix = RequestParams.getDefaultStatus(DebugFlags.getContext()) + shareKey;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(suffix);
    }

    /**
     * 获取日志上报URL
     */
    public static String getLogUrl() {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        String urlData = RequestParams.getDefaultStatus(DebugFlags.getContext()) + logParam;

        // Writes the finished address at error level under a decoded tag. The encoding is done
        // twice, once for the log and once below, and both runs yield the same text.
        Log.e(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }), StringDecoder.decode(new byte[] {

        }, new byte[] {

        }) + baseUrl + URLEncoder.encode(urlData));

        String suffix = URLEncoder.encode(urlData);

        return baseUrl + suffix;
    }

    /**
     * 获取帮助页URL
     */
    public static String getHelpUrl() {
        // The help path is the prefix plus helpParam; only this joined text is encoded, and the
        // decoded base is appended unchanged.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + helpParam;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     *
     * Constructs a page URL by concatenating path components.
     *
     * @param pageNumber page number to include
     * @return constructed URL string
     */
    public static String getPageUrlByIndex(int pageNumber) {
        // The page number is added after a decoded separator and is encoded together with the
        // prefix. For example, page 3 adds "3", and -2 adds "-2"; '-' passes through URLEncoder
        // unchanged.
        String base = StringDecoder.decode(new byte[] {

        }, new byte[] {

        }) +
        URLEncoder.encode(RequestParams.getDefaultStatus(DebugFlags.getContext()) + pageKey +
                StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        })
                + pageNumber);

        return base;
    }

    /**
     * 获取分页URL
     */
    public static String getSignedPageUrl(int pageNumber) {
        // The result has three parts: the base, the encoded data, and then a decoded separator
        // followed by an encoding of the raw base plus the raw data.
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        String urlData = RequestParams.getDefaultStatus(DebugFlags.getContext()) + indexParam +
                StringDecoder.decode(new byte[] {

                }, new byte[] {

                })
                + pageNumber;

        // This second copy encodes the unencoded base, so any ':' or '/' in the base becomes %3A
        // or %2F here but stays literal at the front of the result.
        String encodedSuffix = StringDecoder.decode(new byte[] {

        }, new byte[] {

        }) +
        URLEncoder.encode(baseUrl + urlData);

        return baseUrl + URLEncoder.encode(urlData) + encodedSuffix;
    }

    /**
     * 获取索引页URL
     */
    public static String getSignedIndexUrl(int pageNumber) {
        // Same three-part layout as getSignedPageUrl, also using indexParam, but with its own
        // decoded base and separators.
        String baseUrl = StringDecoder.decode(
                new byte[] {

                        },
                new byte[] {

                        });

        String urlData = RequestParams.getDefaultStatus(DebugFlags.getContext()) + indexParam +
                StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        })
                + pageNumber;

        // Like the signed page URL, the base is included in this encoded copy, so both copies have
        // to be rebuilt together if the base changes.
        String encodedSuffix = StringDecoder.decode(new byte[] {

                }, new byte[] {

                }) + URLEncoder.encode(baseUrl + urlData);

        return baseUrl + URLEncoder.encode(urlData) + encodedSuffix;
    }

    /**
     * 获取规则解释URL
     */
    public static String getPolicyUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + ruleParam;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取个人信息页URL
     */
    public static String getAccountUrl() {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // Delegates to getBaseAccountPath so that the account URL and any caller using the bare
        // path share one definition of the path.
        String accountPath = getBaseAccountPath();

        return baseUrl + URLEncoder.encode(accountPath);
    }

    /**
     * 获取账户页基础路径
     */
    public static String getBaseAccountPath() {
        // Returns the joined path without a base and without encoding, unlike the URL getters.
        String suffix = RequestParams.getDefaultStatus(DebugFlags.getContext()) +
                accountPath;
        return suffix;
    }

    /**
     * 获取编码后的URL字符串
     *
     * @return 编码后的URL（编码失败时后缀为"null"）
     */
    public static String getCharsetEncodedUrl() {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        String suffix = null;
        try {
            // The two-argument encode takes a charset name decoded on each call; an unrecognised
            // name throws UnsupportedEncodingException and leaves suffix null.
            suffix = URLEncoder.encode(RequestParams.getDefaultStatus(DebugFlags.getContext()) + encodingCharset,
                    StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
        } catch (UnsupportedEncodingException e) {
            // The failure is only printed; the method still returns a string instead of throwing.
            e.printStackTrace();
        }

        return baseUrl + suffix;
    }

    /**
     * 获取VIP页URL
     */
    public static String getVipUrl() {
        // ApiConstants.cacheDirName is appended as given after vipPath, and the whole string is
        // encoded once.
        String path =
                RequestParams.getDefaultStatus(DebugFlags.getContext()) + vipPath + ApiConstants.cacheDirName;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取VIP隐私页URL
     */
    public static String getVipPrivacyUrl() {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // Unlike the other getters, this path has no status prefix: it is just decoded literals on
        // either side of ApiConstants.cacheDirName.
        String suffix = StringDecoder.decode(new byte[] {

        }, new byte[] {

        }) + ApiConstants.cacheDirName +
                StringDecoder.decode(new byte[] {

                }, new byte[] {

                });

        return baseUrl + URLEncoder.encode(suffix);
    }

    /**
     * 获取用户服务协议页URL
     */
    public static String getServiceUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + privacyPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取价格页URL
     */
    public static String getPriceUrl(double price) {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // The double is turned into text by Java's default conversion: 9.9 becomes "9.9", 10
        // becomes "10.0", and 1e7 becomes "1.0E7", and that text is then encoded.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) +
                priceKey + price;

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取协议站URL
     */
    public static String getAgreementUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + orderPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取隐私协议URL
     */
    public static String getPrivacyUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + defaultSearchPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取订单详情URL
     */
    public static String getOrderUrl(String orderId, int pageIndex) {
        StringBuffer url = new StringBuffer(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));

        // orderId is appended as given, without encoding, and a null id becomes the text "null".
        // Only the path appended later goes through URLEncoder.
        url.append(orderId);

        // pageIndex is turned into decimal text; for example, 2 gives the prefix, then pageSuffix,
        // then "2".
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + pageSuffix + pageIndex;

        // The two decoded literals go between the raw order id and the encoded path, in this
        // order.
        url.append(StringDecoder.decode(new byte[] {

        }, new byte[] {

        })).append(StringDecoder.decode(new byte[] {

        }, new byte[] {

        })).append(URLEncoder.encode(path));

        return url.toString();
    }

    /**
     * 获取播放器配置URL
     */
    public static String getPlayerUrl(String playerId, int width, int height, boolean autoPlay) {
        StringBuffer buffer =
                new StringBuffer(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));

        // Every parameter goes into one buffer and is encoded once at the end. For example, width
        // 640, height 360 and autoPlay true are appended as "640", "360" and "true", each after
        // its decoded label.
        StringBuffer paramBuffer = new StringBuffer(
                RequestParams.getDefaultStatus(DebugFlags.getContext())).append(paramSeparator).append(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }))
                                .append(playerId).append(StringDecoder.decode(new byte[] {

                                }, new byte[] {

                                }))
                                .append(width).append(StringDecoder.decode(new byte[] {

                                }, new byte[] {

                                }))
                                .append(height).append(StringDecoder.decode(new byte[] {

                                }, new byte[] {

                                }))
                                .append(autoPlay);

        return buffer.append(URLEncoder.encode(paramBuffer.toString())).toString();
    }

    /**
     * 获取定位页URL
     */
    public static String getLocationUrl(String locationName, double latitude, double longitude,
            boolean isOffline) {
        StringBuffer urlBuffer = new StringBuffer(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));

        // append(double) writes Java's default text for each coordinate, such as 31.2 as "31.2"
        // and NaN as "NaN". The boolean is written as "true" or "false" before the whole buffer is
        // encoded.
        StringBuffer detailBuffer = new StringBuffer(
                RequestParams.getDefaultStatus(DebugFlags.getContext())).append(paramSeparator).append(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }))
                                .append(locationName).append(StringDecoder.decode(new byte[] {

                                }, new byte[] {

                                }))
                                .append(latitude).append(StringDecoder.decode(new byte[] {

                                }, new byte[] {

                                }))
                                .append(longitude).append(StringDecoder.decode(new byte[] {

                                }, new byte[] {

                                }))
                                .append(isOffline);

        return urlBuffer.append(URLEncoder.encode(detailBuffer.toString())).toString();
    }

    /**
     * 获取优惠券页URL
     */
    public static String getCouponUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + couponPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取卡券页URL
     */
    public static String getCardUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + cardPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取轮播图页URL
     */
    public static String getBannerUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + bannerPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取活动列表URL
     */
    public static String getActivityUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + activityPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取活动详情URL
     */
    public static String getActivityDetailUrl(String activityId) {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // The id follows a decoded separator after activityPath; a null id becomes "null" through
        // string concatenation.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + activityPath + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }) + activityId;

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取会员页URL
     */
    public static String getMemberUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + memberPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取会员详情URL
     */
    public static String getMemberDetailUrl(String memberId) {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // Same shape as the activity detail path, with memberPath and a separator of its own
        // before the id.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + memberPath +
                StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        })
                + memberId;

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取礼包页URL
     */
    public static String getGiftUrl() {
        // Despite the method name, the appended constant is policyPath.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + policyPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取奖励页URL
     */
    public static String getRewardUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + rewardPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取任务页URL
     */
    public static String getTaskUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + taskPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取直播页URL
     */
    public static String getLiveUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + livePath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取开关URL
     */
    public static String getToggleUrl(int toggleId, boolean status) {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // The boolean is written as a digit: true gives "1" and false gives "0". It follows
        // toggleId and a second decoded separator.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + toggleKey +
                StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        })
                + toggleId + StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        })
                + (status ? 1 : 0);

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取榜单页URL
     */
    public static String getRankUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + rankPath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取专题页URL
     */
    public static String getSubjectUrl(int subjectId) {
        // subjectId is appended right after subjectKey with no separator between them.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + subjectKey + subjectId;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取话题页URL
     */
    public static String getTopicUrl(String topic) {
        // topic is appended as given before encoding, so any reserved characters in it are escaped
        // along with the rest of the path.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + topicKey + topic;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取分类页URL
     */
    public static String getCategoryUrl(String category) {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + categoryKey + category;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取首页URL
     */
    public static String getHomeUrl() {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        String path;

        // Picks one of two decoded literals according to the host check; neither uses the status
        // prefix, and the chosen one is encoded before being appended.
        if (RequestParams.checkHostA()) {
            path = URLEncoder.encode(StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
        } else {
            path = URLEncoder.encode(StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
        }

        return baseUrl + path;
    }

    /**
     * 获取默认搜索URL
     */
    public static String getDefaultSearchUrl() {
        // Passing null takes the empty-keyword branch of getSearchUrl, because TextUtils.isEmpty
        // treats null and "" the same.
        return getSearchUrl(null);
    }

    /**
     * 获取搜索URL
     */
    public static String getSearchUrl(String keyword) {
        String path;
        // An empty or null keyword leaves out both the keyword and its separator, so the path ends
        // at searchBasePath.
        if (TextUtils.isEmpty(keyword)) {
            path =
                    URLEncoder.encode(RequestParams.getDefaultStatus(DebugFlags.getContext()) + searchBasePath);
        } else {
            path = URLEncoder.encode(RequestParams.getDefaultStatus(DebugFlags.getContext()) +
                    searchBasePath +
                    StringDecoder.decode(new byte[] {

                            }, new byte[] {

                            })
                    + keyword);
        }

        // The already-encoded path is passed as a format argument, not as part of the pattern, so
        // '%' sequences such as %2F in it are not read as format specifiers. The decoded pattern
        // must contain a specifier that consumes that argument.
        String finalUrl = String.format(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }), path);

        // finalUrl already holds the encoded path, so encoding it again double-escapes it. For
        // example, %2F becomes %252F in this trailing copy.
        String encodedSuffix = StringDecoder.decode(new byte[] {

                }, new byte[] {

                })
                + URLEncoder.encode(finalUrl);

        return finalUrl + encodedSuffix;
    }

    /**
     * 获取评论页URL
     */
    public static String getCommentUrl() {
        // redirectMarker serves here as the path constant, so any URL built this way also
        // satisfies containsRedirectMarker.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + redirectMarker;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 打开详情页
     */
    public static void openDetailPage(int videoId, int mode) {
        // Builds a route from a decoded path, attaches videoId and mode as int extras under
        // decoded keys, and starts navigation right away; nothing is returned.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }))
                .withInt(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }), videoId)
                .withInt(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }), mode)
                .navigation();
    }

    /**
     * 获取收藏页URL
     */
    public static String getFavoriteUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + favoriteParam;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取用户页URL
     */
    public static String getUserUrl() {
        // Same signed layout as getSignedPageUrl: the base, the encoded path, then a separator and
        // an encoding of the base plus the raw path.
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + commentKey;

        String encodedSuffix = StringDecoder.decode(new byte[] {

        }, new byte[] {

        }) + URLEncoder.encode(baseUrl + path);

        return baseUrl + URLEncoder.encode(path) + encodedSuffix;
    }

    /**
     * 获取订单列表URL
     */
    public static String getOrderListUrl() {
        // Follows the same signed layout as getUserUrl, with orderListPath as the path constant.
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + orderListPath;

        String encodedSuffix = StringDecoder.decode(new byte[] {

        }, new byte[] {

        }) + URLEncoder.encode(baseUrl + path);

        return baseUrl + URLEncoder.encode(path) + encodedSuffix;
    }

    /**
     * 获取查询URL
     */
    public static String getQueryUrl(String uid, String channel) {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        String segment2 = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // channel comes before uid in the path, the reverse of the parameter order; a decoded
        // separator sits between them, and null values become "null".
        String path =
                RequestParams.getDefaultStatus(DebugFlags.getContext()) + queryKey + segment2 + channel + StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        })
                + uid;

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取邀请页URL
     */
    public static String getInviteUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + invitePath;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 打开web页
     */
    public static void openWebPage(String webUrl) {
        // Attaches three boolean extras (true, false, true) under decoded keys, plus webUrl
        // exactly as given with no encoding, then navigates.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }))
                .withBoolean(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }), true)
                .withBoolean(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }), false)
                .withBoolean(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }), true)
                .withString(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }), webUrl).navigation();
    }

    /**
     * 是否包含跳转标记
     *
     * @param url URL
     * @return 是否包含
     */
    public static boolean containsRedirectMarker(String url) {
        // A plain substring test; a null url throws NullPointerException.
        return url.contains(redirectMarker);
    }

    /**
     * 根据后缀生成资源URL前缀
     */
    public static String getSuffixedUrl(String suffix) {
        // Returns the raw prefix, tagPrefix and suffix with no base and no encoding, so the caller
        // must encode the result if needed.
        return RequestParams.getDefaultStatus(DebugFlags.getContext()) + tagPrefix + suffix;
    }

    /**
     * 根据域名+资源名+实验token+时间戳 参数 获取新的url
     *
     * @param resourceName 资源名
     * @param experimentToken 实验token
     * @param timestamp 时间戳
     * @return 新的url
     */
    public static String getTimedUrl(String resourceName, String experimentToken, long timestamp) {
        // Uses Android's Uri.encode, which writes a space as %20 instead of URLEncoder's '+'. The
        // five format arguments are passed in a fixed order: prefix, appIdFormat, resource name,
        // token and timestamp.
        return StringDecoder.decode(new byte[] {

        }, new byte[] {

                })
                + Uri.encode(String.format(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }), RequestParams.getDefaultStatus(DebugFlags.getContext()), appIdFormat,
                resourceName,
                experimentToken, timestamp));
    }

    /**
     * 获取分享海报页URL
     */
    public static String getSharePosterUrl() {
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + ruleParam;

        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }

    /**
     * 获取设置页URL
     */
    public static String getSettingsUrl() {
        String baseUrl = StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        // The path constant is decoded inline on each call rather than kept in a field like the
        // other pages.
        String path = RequestParams.getDefaultStatus(DebugFlags.getContext()) + StringDecoder.decode(new byte[] {

        }, new byte[] {

        });

        return baseUrl + URLEncoder.encode(path);
    }
}
