package app.checkin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardTableTest {

    @Test
    fun eachDaysRewardIsAShareOfWhatIsLeftOfThePool() {
        val rewards = (0..RewardTable.MAX_DAYS).map { RewardTable.getRewardForDay(it) }

        assertEquals(RewardTable.INITIAL_POOL, rewards[0])
        // day 1 takes a fifth of what the first day left in the pool
        assertEquals((RewardTable.TOTAL_POOL - RewardTable.INITIAL_POOL) / 5, rewards[1])
        // the days never pay out more than the pool, each pays at least one cent, and none pays more than the day before
        assertTrue(rewards.sum() <= RewardTable.TOTAL_POOL)
        assertTrue(rewards.all { it >= 1 })
        assertTrue(rewards.zipWithNext().all { (before, after) -> after <= before })
    }
}
