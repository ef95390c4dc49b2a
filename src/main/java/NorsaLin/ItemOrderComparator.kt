/*
 * Orders WithdrawItems by ascending weight, for sorting the withdraw option list.
 */
package NorsaLin

class ItemOrderComparator : Comparator<WithdrawItem> {
    override fun compare(first: WithdrawItem, second: WithdrawItem): Int {
        return compareValues(first.weight, second.weight)
    }
}
