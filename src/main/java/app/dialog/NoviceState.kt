package app.dialog

// 是否为新手用户
class NoviceState(val isNovice: Boolean)
