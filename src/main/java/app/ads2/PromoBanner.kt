package app.ads2

data class PromoBanner (
    public val netType: Int, // 广告平台id
    public val title: String, // 广告主标题
    public val description: String, // 广告主描述
    public val coverUrl: String, // 广告主封面图
    public val iconUrl: String,
    public val choiceIconUrl: String?, // 广告的choice图标
    public val from: String?, // 广告来源
    public val call2Action: String?, // 引导按钮文字
)
