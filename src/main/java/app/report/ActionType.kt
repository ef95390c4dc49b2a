package app.report

// The ad action an ad report stands for; typeCode goes out as the report's acttype
enum class ActionType(val typeCode: Int) {
    SHOW(1),
    CLOSE(2),
    LOADED(3),
    LOAD(4),
    CLICK(5)
}
