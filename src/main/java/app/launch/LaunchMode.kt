/*
 * A closed set of singleton launch modes, so a when over them can be exhaustive.
 */
package app.launch

sealed class LaunchMode {
    object Standard : LaunchMode()
    object Express : LaunchMode()
    object Deferred2 : LaunchMode()
    object Legacy : LaunchMode()
    object Custom : LaunchMode()
}
