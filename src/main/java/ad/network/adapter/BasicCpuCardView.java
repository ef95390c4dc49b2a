/*
 * Shows one content card built from an IBasicCPUData feed item. Construction inflates the item
 * layout into this view and caches its child views. bindData then copies the title, image URLs,
 * author and detail text into fields, picks a branch by comparing the item type with decoded
 * strings, and ends by calling updateViews, which pushes those fields into the views. Images load
 * through a lazily built Coil ImageLoader, and the privacy and permission links open through an
 * implicit Intent.
 */
package ad.network.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util2.StringTable;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

/**
 * The public fields are state shared between bindData and updateViews. View fields are null until
 * initViews runs, and value fields are null until bindData fills them.
 */
public class BasicCpuCardView extends RelativeLayout {

    /**
     * 图片加载器
     */
    public ImageLoader imageLoader;

    /**
     * 视图根元素
     */
    public View rootView;

    /**
     * 标题文本视图
     */
    public TextView titleText;

    /**
     * 第一张预览栏图片
     */
    public ImageView firstImage;

    /**
     * 第二张预览栏图片
     */
    public ImageView secondImage;

    /**
     * 第三张预览栏图片
     */
    public ImageView thirdImage;

    /**
     * 当前的广告创意类型
     */
    public String adType;

    /**
     * 广告的标题
     */
    public String title;

    /**
     * 第一张预览栏图片地址
     */
    public String firstImageUrl;

    /**
     * 第二张预览栏图片地址
     */
    public String secondImageUrl;

    /**
     * 第三张预览栏图片地址
     */
    public String thirdImageUrl;

    /**
     * 单图视图
     */
    public ImageView singleImage;

    /**
     * 标记视图
     */
    public ImageView badgeImage;

    /**
     * 信息视图
     */
    public View infoLayout;

    /**
     * 作者文本视图
     */
    public TextView authorText;

    /**
     * 作者的文本内容
     */
    public String authorName;

    /**
     * 详细信息文本视图
     */
    public TextView detailText;

    /**
     * 详细信息的文本内容
     */
    public String detailValue;

    /**
     * 应用信息视图
     */
    public View appInfoLayout;

    /**
     * 品牌名称文本视图
     */
    public TextView brandText;

    /**
     * 应用版本文本视图
     */
    public TextView versionText;

    /**
     * 应用隐私政策文本视图
     */
    public TextView privacyText;

    /**
     * 应用权限文本视图
     */
    public TextView permissionText;

    /**
     * 应用发布方文本视图
     */
    public TextView publisherText;

    public ImageView logoImage;

    /**
     * 时间常量 - 一年钟的秒数
     */
    public static final long SECONDS_PER_YEAR = 365 * 24 * 60 * 60;

    /**
     * 时间常量 - 一月种的秒数
     */
    public static final long SECONDS_PER_MONTH = 30 * 24 * 60 * 60;

    /**
     * 时间常量 - 一天钟的秒数
     */
    public static final long SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * 时间常量 - 一小时的秒数
     */
    public static final long SECONDS_PER_HOUR = 60 * 60;

    /**
     * 时间常量 - 一分钟的秒数
     */
    public static final long SECONDS_PER_MINUTE = 60;

    /**
     * All three constructors lead to the three-argument one, so inflation happens exactly once
     * whichever path is used.
     */
    public BasicCpuCardView(Context context) {
        this(context, null);
    }

    public BasicCpuCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicCpuCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super so that this view can act as parent for inflation, and every view field
        // is set before any bindData call.
        initViews(context, attrs);
    }

    /**
     * The layout is inflated with attachToRoot set to true, so rootView is this card itself and
     * the layout's views become its children. The attrs argument is not read.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        // 视图建立等操作
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringTable.decode("", ""));
        rootView = inflater.inflate(AppResources.Layouts.itemLayout, this, true);
        titleText = rootView.findViewById(AppResources.Ids.titleText);
        firstImage = rootView.findViewById(AppResources.Ids.firstImage);
        secondImage = rootView.findViewById(AppResources.Ids.secondImage);
        thirdImage = rootView.findViewById(AppResources.Ids.thirdImage);
        singleImage = rootView.findViewById(AppResources.Ids.singleImage);
        badgeImage = rootView.findViewById(AppResources.Ids.badgeImage);
        infoLayout = rootView.findViewById(AppResources.Ids.infoLayout);
        authorText = rootView.findViewById(AppResources.Ids.authorText);
        detailText = rootView.findViewById(AppResources.Ids.detailText);
        logoImage = rootView.findViewById(AppResources.Ids.logoImage);

        // 应用信息区域视图
        appInfoLayout = rootView.findViewById(AppResources.Ids.appInfoLayout);
        brandText = rootView.findViewById(AppResources.Ids.brandText);
        versionText = rootView.findViewById(AppResources.Ids.versionText);
        privacyText = rootView.findViewById(AppResources.Ids.privacyText);
        permissionText = rootView.findViewById(AppResources.Ids.permissionText);
        publisherText = rootView.findViewById(AppResources.Ids.publisherText);
    }

    /**
     * Fills three URL slots. Three or more small images fill all three slots. Otherwise the first
     * large image, or failing that the thumbnail, fills only the first slot, and the other two
     * become empty strings, which updateViews treats as single-image mode. Example: 2 small images
     * and 4 large images yield the first large image alone.
     */
    public final void bindImageUrls(IBasicCPUData data) {
        // 获取大图和小图
        List<String> images = data.getImageUrls();
        List<String> smallImages = data.getSmallImageUrls();

        // 分析优先级 - 小图 > 图集 > 缩略图
        if (smallImages != null && smallImages.size() > 2) {
            // 小图模式
            firstImageUrl = smallImages.get(0);
            secondImageUrl = smallImages.get(1);
            thirdImageUrl = smallImages.get(2);
        } else if (images != null && images.size() > 0) {
            // 图集模式
            firstImageUrl = images.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else {
            // 页面显示缩略图
            firstImageUrl = data.getThumbUrl();
            secondImageUrl = "";
            thirdImageUrl = "";
        }
    }

    /**
     * Null data returns before any field changes, so the previous item stays on screen.
     */
    public void bindData(final IBasicCPUData data) {
        // 空指针校验
        if (data == null) {
            return;
        }

        // 创意类型和标题
        this.adType = data.getType();
        this.title = data.getTitle();

        // 图片地址
        bindImageUrls(data);

        // 按创意类型分别处理
        if (StringTable.decode("", "").equalsIgnoreCase(this.adType)) {
            // 作者名称
            this.authorName = data.getBrandName();
            // Falls back to a decoded default when the brand name is null or empty.
            if (TextUtils.isEmpty(this.authorName)) {
                this.authorName = StringTable.decode("", "");
            }

            // In this branch the detail text is a fixed decoded string rather than item data.
            this.detailValue = StringTable.decode("", "");

            // 页面的内容展示区域
            infoLayout.setVisibility(data.isNeedDownloadApp() ? GONE : VISIBLE);
            // The two areas exclude each other: items that need an app download show the app block
            // and hide the author row, and all others do the reverse.
            appInfoLayout.setVisibility(data.isNeedDownloadApp() ? VISIBLE : GONE);

            // 应用广告的品牌名称
            brandText.setText(data.getBrandName());
            // A decoded prefix is joined with the version, so a null version would appear as the
            // text null.
            versionText.setText(StringTable.decode("", "") + data.getAppVersion());
            publisherText.setText(data.getAppPublisher());

            // 隐私协议链接
            privacyText.setOnClickListener(new OnClickListener() {
                // The listener captures this call's data, so the link belongs to the item bound at
                // that time; a later bindData of this type replaces the listener.
                @Override
                public void onClick(View v) {
                    openUrlFromView(BasicCpuCardView.this, data.getAppPrivacyUrl());
                }
            });

            // 查看协议权限
            permissionText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrlFromView(BasicCpuCardView.this, data.getAppPermissionUrl());
                }
            });
        } else {
            // 隐藏应用信息
            appInfoLayout.setVisibility(GONE);
            // In the non-app path the app block is always hidden. If the type matches none of the
            // three checks below, authorName and detailValue keep their earlier values.
            infoLayout.setVisibility(VISIBLE);

            // 根据类型设置内容
            if (StringTable.decode("", "").equalsIgnoreCase(this.adType)) {
                // 作者和更新时间
                this.authorName = data.getAuthor();
                // The first two type checks take the same path: the author plus the update time
                // shown as relative text.
                this.detailValue = formatRelativeTime(data.getUpdateTime());
            } else if (StringTable.decode("", "").equalsIgnoreCase(this.adType)) {
                // 作者和更新时间
                this.authorName = data.getAuthor();
                this.detailValue = formatRelativeTime(data.getUpdateTime());
            } else if (StringTable.decode("", "").equalsIgnoreCase(this.adType)) {
                // 作者和播放数量
                this.authorName = data.getAuthor();
                // The third type shows the play count in place of a time.
                this.detailValue = formatPlayCount(data.getPlayCounts());
            }
        }

        // 刷新页面的展示信息
        updateViews();
    }

    /**
     * An empty URL hides the view and sends no request. A non-empty URL does not make the view
     * visible here, so callers manage visibility. The loader is built on first use and then
     * reused. Each request enables the disk cache and targets the view, and enqueue runs it
     * asynchronously.
     */
    public final void loadImage(ImageView view, String url) {
        // 参数校验
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(GONE);
            return;
        }

        // 首次使用时创建图片加载器
        if (imageLoader == null) {
            imageLoader = new ImageLoader.Builder(getContext()).build();
        }

        // 构建新的请求
        ImageRequest.Builder builder = new ImageRequest.Builder(getContext());
        builder.data(url);
        ImageRequest request = builder.diskCachePolicy(CachePolicy.ENABLED).target(view).build();
        imageLoader.enqueue(request);
    }

    /**
     * Null or empty text hides the view so that it takes no space. Otherwise the view is shown
     * again, which undoes a hide left by an earlier binding.
     */
    public final void bindText(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(value);
        }
    }

    /**
     * Turns the age of a parsed time into a count plus a decoded unit suffix. The buckets use
     * 30-day months and 365-day years, and every count is truncated. A parse failure, a null date
     * or a future time returns the input unchanged. Example: an age of 90061 seconds is at least
     * 86400 but under 30 days, so it yields 1 plus the day suffix.
     */
    public final String formatRelativeTime(String input) {
        // 解析文本时间
        try {
            // A new formatter is built on each call, and Locale.US keeps parsing independent of
            // the device locale.
            SimpleDateFormat format = new SimpleDateFormat(StringTable.decode("", ""), Locale.US);
            // Bad input throws ParseException and null input throws, and both land in the catch
            // below.
            Date date = format.parse(input);
            if (date == null) {
                return input;
            }

            // 设置相对时间显示
            long inputTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            // A time later than now would give a negative age, so it is shown as raw text.
            if (currentTime < inputTime) {
                return input;
            }

            // 按照秒计算
            long diffTime = (currentTime - inputTime) / 1000;
            // The age is counted in whole seconds. Under 60 seconds the result is a single decoded
            // label with no number.
            if (diffTime < SECONDS_PER_MINUTE) {
                // 1分钟以内
                return StringTable.decode("", "");
            } else if (diffTime < SECONDS_PER_HOUR) {
                // 1小时以内
                return (int) (diffTime / SECONDS_PER_MINUTE) + "" + StringTable.decode("", "");
            } else if (diffTime < SECONDS_PER_DAY) {
                // 1天以内
                return (int) (diffTime / SECONDS_PER_HOUR) + "" + StringTable.decode("", "");
            } else if (diffTime < SECONDS_PER_MONTH) {
                // 1月以内
                return (int) (diffTime / SECONDS_PER_DAY) + "" + StringTable.decode("", "");
            } else if (diffTime < SECONDS_PER_YEAR) {
                // 1年以内
                return (int) (diffTime / SECONDS_PER_MONTH) + "" + StringTable.decode("", "");
            }

            // 显示年
            return (int) (diffTime / SECONDS_PER_YEAR) + "" + StringTable.decode("", "");
        } catch (Throwable ignored) {
        }

        // Reached only after a caught throwable, because every path inside the try returns.
        return input;
    }

    /**
     * Joins a decoded prefix with the count. Negative values show 0, and values under 10000 show
     * unchanged. Larger values show in units of 10000 plus one truncated digit when a remainder
     * exists. Example: 123456 gives 12, then the remainder 3456 adds the separator and 3, then the
     * unit suffix. 120000 gives 12 and the suffix only. 120500 still adds the separator followed
     * by 0.
     */
    public final String formatPlayCount(int playCount) {
        // 播放次数
        StringBuilder builder = new StringBuilder(StringTable.decode("", ""));
        if (playCount < 0) {
            // 非法值处理
            builder.append(0);
        } else if (playCount < 10000) {
            // 1万以内
            builder.append(playCount);
        } else {
            // 1万以上
            builder.append(playCount / 10000);

            // 判断剩余值
            int remainValue = playCount % 10000;
            if (remainValue > 0) {
                builder.append(StringTable.decode("", ""));
                builder.append(remainValue / 1000);
            }

            builder.append(StringTable.decode("", ""));
        }

        return builder.toString();
    }

    /**
     * Reads only the fields stored by bindData, so it shows whatever the last binding left, and it
     * needs the view fields that initViews sets.
     */
    public final void updateViews() {
        // 创意类型判断
        StringTable.decode("", "").equalsIgnoreCase(this.adType);
        // The badge is shown only when the type matches this decoded string.
        final boolean showBadge = StringTable.decode("", "").equalsIgnoreCase(this.adType);

        // 更新标题文本
        bindText(titleText, this.title);

        // 存在多图加载多图
        if (TextUtils.isEmpty(this.secondImageUrl) || TextUtils.isEmpty(this.thirdImageUrl)) {
            // 否则显示单图
            loadImage(singleImage, this.firstImageUrl);
            // Single-image mode applies whenever the second or third URL is empty. bindImageUrls
            // produces that for every item that lacks three small images.
            singleImage.setVisibility(VISIBLE);
            firstImage.setVisibility(GONE);
            secondImage.setVisibility(GONE);
            thirdImage.setVisibility(GONE);
        } else {
            // 进行多张图片加载操作
            firstImage.setVisibility(VISIBLE);
            // Views are made visible before loading so that a view hidden by an earlier binding
            // comes back; loadImage still hides one whose URL is empty.
            secondImage.setVisibility(VISIBLE);
            thirdImage.setVisibility(VISIBLE);
            loadImage(firstImage, this.firstImageUrl);
            loadImage(secondImage, this.secondImageUrl);
            loadImage(thirdImage, this.thirdImageUrl);

            // 页面显示隐藏
            singleImage.setVisibility(GONE);
        }

        // 标记视图的显示
        badgeImage.setVisibility(showBadge ? VISIBLE : GONE);

        // 作者和详细信息
        bindText(authorText, this.authorName);
        bindText(detailText, this.detailValue);
    }

    /**
     * Sends an implicit Intent with the URL as its data and a decoded action. Any failure, such as
     * a null URL or no matching activity, is logged and swallowed, so a tap does not crash the
     * card.
     */
    public final void openUrl(String url) {
        // 打开新的跳转页面
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringTable.decode("", ""));
            getContext().startActivity(intent);
        } catch (Throwable throwable) {
            Log.e(StringTable.decode("", ""), StringTable.decode("", "") + throwable.getMessage());
        }
    }

    /**
     * Static bridge used by the click listeners, which forwards to the given card's openUrl.
     */
    public static void openUrlFromView(BasicCpuCardView view, String url) {
        // 跳转到外部链接
        view.openUrl(url);
    }
}
