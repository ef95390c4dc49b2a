/*
 * Adapter for daily forecast rows. updateTemperatureRange finds the lowest tempMin and highest
 * tempMax over a list, and each bound row passes that range to its temperatureView. The row also
 * passes three-point min/max arrays built from this day and its midpoints with the neighbouring
 * days. The row labelled 今天 gets a highlighted background. updateTemperatureRange has to run
 * before rows bind, or they use the default -100..100 range.
 */
package com.ixtara.weather

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import databinding.ItemForecastBinding
import date.DateHelper
import icon.WeatherIconHelper
import model.ForecastResponse

class ForecastAdapter(context: Context) :
    BaseBindingAdapter<ForecastResponse.Daily, ItemForecastBinding>(context) {
    @JvmField
    var minTemp = -100
    @JvmField
    var maxTemp = 100

    fun updateTemperatureRange(data: List<ForecastResponse.Daily>) {
        // Starts from the first item and widens over each item. An empty list gives 0 for both
        // bounds. For example, mins 3,1,5 and maxes 10,12,8 give 1..12. A non-numeric temperature
        // string throws here.
        var min = data.firstOrNull()?.tempMin?.toInt() ?: 0
        var max = data.firstOrNull()?.tempMax?.toInt() ?: 0
        for (item in data) {
            min = min.coerceAtMost(item.tempMin.toInt())
            max = max.coerceAtLeast(item.tempMax.toInt())
        }
        minTemp = min
        maxTemp = max
    }

    override fun onBindViewHolder(viewBinding: ItemForecastBinding, position: Int) {
        val item = mDataList[position]

        val dateStr: String = DateHelper.getDayLabel(item.fxDate)
        if (dateStr == "今天") {
            viewBinding.layoutItem.setBackgroundResource(R.drawable.bg_forecast_today)
        } else {
            // Resource 0 clears a background left over from a recycled today row.
            viewBinding.layoutItem.setBackgroundResource(0)
        }

        viewBinding.ivDayIcon.setImageResource(
            WeatherIconHelper.getIconRes(
                item.iconDay
            )
        )
        viewBinding.ivNightIcon.setImageResource(
            WeatherIconHelper.getIconRes(
                item.iconNight
            )
        )
        // wind360Day is used directly as degrees to rotate the arrow.
        viewBinding.ivWindDirection.rotation = item.wind360Day.toFloat()

        viewBinding.tvDayLabel.text = dateStr
        viewBinding.tvDate.text =
            DateHelper.formatDate(item.fxDate)
        viewBinding.tvWeather.text = item.textDay
        viewBinding.tvWindDir.text = item.windDirDay
        viewBinding.tvWindScale.text = item.windScaleDay

        // 设置全局范围
        viewBinding.temperatureView.setRange(minTemp, maxTemp)

        // 设置前后一天温度
        val prevMin = intArrayOf(-100, -100, -100)
        // Index 0 holds the midpoint with the previous day, 1 holds this day, and 2 holds the
        // midpoint with the next day. Rows at the list ends keep -100 or 100 in the missing slot.
        // For example, this min 4 and previous min 9 give prevMin[0] = (4+9)/2 = 6 by integer
        // division.
        val prevMax = intArrayOf(100, 100, 100)
        try {
            prevMin[1] = Integer.parseInt(item.tempMin)
            prevMax[1] = Integer.parseInt(item.tempMax)
            if (position > 0) {
                val prev = mDataList[position - 1]
                prevMin[0] = (Integer.parseInt(item.tempMin) + Integer.parseInt(prev.tempMin)) / 2
                prevMax[0] = (Integer.parseInt(item.tempMax) + Integer.parseInt(prev.tempMax)) / 2
            }
            if (position < mDataList.size - 1) {
                val next = mDataList[position + 1]
                prevMin[2] = (Integer.parseInt(item.tempMin) + Integer.parseInt(next.tempMin)) / 2
                prevMax[2] = (Integer.parseInt(item.tempMax) + Integer.parseInt(next.tempMax)) / 2
            }
        } catch (e: Exception) {
            // A parse failure stops filling partway, so later slots keep their defaults and the
            // row still draws.
            e.printStackTrace()
        }
        viewBinding.temperatureView.setTemperatures(prevMin, prevMax)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemForecastBinding {
        // Inflated with attachToRoot false, so the parent only supplies layout params.
        return ItemForecastBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }
}
