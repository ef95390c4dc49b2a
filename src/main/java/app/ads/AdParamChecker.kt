package app.ads

import app.util2.StringTable
import kotlin.jvm.internal.Intrinsics

object AdParamChecker {
    // Throws if any of the three values is null, naming it by its decoded parameter name.
    fun checkAdParams(encodedName1: String, nameKey1: String, value1: String?, encodedName2: String, nameKey2: String, value2: String?, encodedName3: String, nameKey3: String, value3: String?) {
        Intrinsics.checkNotNullParameter(value1, StringTable.StringDecoder.decode(encodedName1, nameKey1))
        Intrinsics.checkNotNullParameter(value2, StringTable.StringDecoder.decode(encodedName2, nameKey2))
        Intrinsics.checkNotNullParameter(value3, StringTable.StringDecoder.decode(encodedName3, nameKey3))
    }
}
