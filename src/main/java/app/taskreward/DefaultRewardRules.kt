/*
 * Supplies fixed reward values without reading any configuration: a constant scale, special
 * reward, step and cap, plus a per-task reward that drops in bands as the completed-task count
 * grows, with a small random jitter.
 */
package app.taskreward

object DefaultRewardRules: RewardRules
{
    override fun getScale(): Float
    {
        return 1f * 100f
    }

    override fun getSpecialReward(taskActive: Boolean): Int
    {
        return 8888
    }

    override fun computeReward(completeTaskNum: Int): Int
    {
        // Within each band the amount shrinks linearly toward the band's floor; for example, 0
        // completed tasks gives 1700 + 80 plus 0 to 10, so 1780 to 1790.
        return if (completeTaskNum < 9)
        {
            1700 + (8 - completeTaskNum) * 10 + (0..10).random()
        }
        else if (completeTaskNum < 14)
        {
            1100 + (13 - completeTaskNum) * 10 + (0..10).random()
        }
        else if (completeTaskNum < 18)
        {
            600 + (17 - completeTaskNum) * 5 + (0..10).random()
        }
        else if (completeTaskNum < 25)
        {
            400 + (24 - completeTaskNum) * 8 + (0..5).random()
        }
        else if (completeTaskNum < 39)
        {
            200 + (38 - completeTaskNum) * 4 + (0..3).random()
        }
        else if (completeTaskNum < 89)
        {
            50 + (88 - completeTaskNum) % 10 + (0..1).random()
        }
        else if (completeTaskNum < 159)
        {
            10 + (158 - completeTaskNum) % 10 + (0..1).random()
        }
        else
        {
            1
        }
    }

    override fun getStep(): Int
    {
        return 1
    }

    override fun getCap(): Int
    {
        return 50000
    }
}
