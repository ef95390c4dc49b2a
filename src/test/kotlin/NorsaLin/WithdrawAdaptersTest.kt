package NorsaLin

import android.content.Context
import android.widget.FrameLayout
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.R
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WithdrawAdaptersTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
    }

    private fun tier(coin: Int, label: String) =
        CoinBalance(coin, 1, WithdrawTask(label, 0, 0, 0, 0, true))

    @Test
    fun aTierIsOfferedOnlyAfterTheEarlierOpenTiersAreTaken() {
        val picked = mutableListOf<CoinBalance?>()
        val adapter = WalletWithdrawAdapter(context, object : WalletItemListener {
            override fun onWalletItem(walletItemData: CoinBalance?) {
                picked.add(walletItemData)
            }
        })
        val first = tier(3000, "a")
        val second = tier(5000, "b")
        adapter.updateItems(listOf(first, second), true)

        fun click(position: Int) {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.binding.withdrawButton.performClick()
        }

        click(1)
        assertEquals(emptyList<CoinBalance?>(), picked)
        click(0)
        assertEquals(listOf<CoinBalance?>(first), picked)

        // once the first tier is withdrawn, the next one is the one offered
        assertEquals(second, adapter.resetByLabel("a"))
        assertEquals(0, first.remain)
        click(1)
        assertEquals(listOf<CoinBalance?>(first, second), picked)
    }

    @Test
    fun historyRowsShowTheAmountInYuanAndTheStatus() {
        val adapter = WithdrawalAdapter(context)
        adapter.updateItems(
            listOf(1, 0, 2).map { WithdrawalRecord.newBuilder().setAmount(15000).setTime(1).setStatus(it).build() },
            true
        )
        val rows = (0 until 3).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.binding
        }
        assertEquals(context.getString(R.string.withdrawal_amount_format, "1.5"), rows[0].amountText.text.toString())
        assertEquals(
            listOf(R.string.withdrawal_status_success, R.string.withdrawal_status_pending, R.string.withdrawal_status_failed)
                .map { context.getString(it) },
            rows.map { it.statusText.text.toString() }
        )
    }
}
