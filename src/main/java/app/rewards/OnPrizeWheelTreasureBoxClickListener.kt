package app.rewards

// A tap on an opened treasure box; [needTimes] is the spin count the box stands for.
interface OnPrizeWheelTreasureBoxClickListener {
    fun onTreasureBoxClick(needTimes: Int)
}
