// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the item of a multi-type list).
package entity

interface MultiTypeItem {
    val itemType: Int
}
