/*
 * Assembles a protobuf CommonParams message that describes the running app and device: package
 * names, channel, OS and app version codes, lowercased model and brand, and values read from
 * FeatureFlags, AppState and DeviceSession. Every field is set on one builder in a fixed sequence,
 * and the built message is returned. AppContextHolder.context must be set before the call, because
 * each access uses !! and throws when it is null.
 */
package app.request

import android.os.Build
import androidx.core.app.proto.Common
import app.callback.AppState
import callback.FeatureFlags
import ValraFen.ChannelHelper
import java.util.Locale
import service.ServiceProvider
import session.DeviceSession
import app.util.AppContextHolder

object DeviceParamsBuilder {

    fun buildCommonParams(): Common.CommonParams {
        val builder = Common.CommonParams.newBuilder()

        ServiceProvider.getInstance().deviceInfo()
        // pkgname takes the override when one is present, while fpkgname below always carries the
        // real package name, so the two differ only when an override exists.
        val trackedPkgOverride = FeatureFlags.getPackageOverride()
        builder.setPkgname(
            if (trackedPkgOverride != null) trackedPkgOverride else AppContextHolder.context!!.packageName,
        )
        builder.setFpkgname(AppContextHolder.context!!.packageName)
        builder.setApkchn(ChannelHelper.getChannel())

        val osVer = Build.VERSION.SDK_INT
        builder.setOvcode(osVer)

        // getPackageInfo declares NameNotFoundException, which is not caught here and reaches the
        // caller.
        builder.setAvcode(
            AppContextHolder.context!!
                .packageManager
                .getPackageInfo(AppContextHolder.context!!.packageName, 0)
                .versionCode,
        )

        builder.setModel(Build.MODEL.lowercase(Locale.getDefault()))
        builder.setMaker(Build.BRAND.lowercase(Locale.getDefault()))
        ServiceProvider.getInstance().deviceInfo()
        builder.setLdid(
            FeatureFlags.getLdid(),
        )
        ServiceProvider.getInstance().deviceInfo()
        // Integer division by 1000 truncates, so 1234567 becomes 1234.
        builder.setLitm(
            FeatureFlags.getLaunchTime() / 1000,
        )
        ServiceProvider.getInstance().session()
        builder.setHid(AppState.getHid())
        ServiceProvider.getInstance().session()
        builder.setSid(
            DeviceSession.getSid(),
        )
        ServiceProvider.getInstance().session()
        builder.setAtm(DeviceSession.getAtm())
        ServiceProvider.getInstance().session()
        builder.setAtrb(DeviceSession.getAtrb())

        // oaid is set only on API 28 and above, and only when FeatureFlags returns a non-null
        // value; otherwise the builder keeps the protobuf default for that field.
        if (osVer >= 28) {
            ServiceProvider.getInstance().deviceInfo()
            if (FeatureFlags.getOaid() != null) {
                ServiceProvider.getInstance().deviceInfo()
                // The fallback to an empty string covers a second read that returns null, since
                // protobuf setters reject null.
                builder.setOaid(FeatureFlags.getOaid() ?: "")
            }
        }

        ServiceProvider.getInstance().deviceInfo()
        builder.setRomn(FeatureFlags.getRomName())
        ServiceProvider.getInstance().deviceInfo()
        builder.setRomver(FeatureFlags.getRomVersion())
        ServiceProvider.getInstance().deviceInfo()
        // mac and imei fall back to an empty string for the same reason: a null passed to a
        // protobuf setter throws.
        builder.setMac(FeatureFlags.getMac() ?: "")
        ServiceProvider.getInstance().deviceInfo()
        builder.setAnid(FeatureFlags.getAnid())
        ServiceProvider.getInstance().deviceInfo()
        builder.setImei(FeatureFlags.getImei() ?: "")
        ServiceProvider.getInstance().deviceInfo()
        builder.setNtv(FeatureFlags.getNtv())
        ServiceProvider.getInstance().deviceInfo()
        builder.setCntv(FeatureFlags.getCntv())
        ServiceProvider.getInstance().deviceInfo()
        builder.setCc(FeatureFlags.getCc())

        return builder.build()
    }
}
