/*
 * Declares a subclass of MainActivity2 that adds nothing. It is left open so it can be extended
 * further.
 */
package app.splash2

open class LegacySplashActivity : MainActivity2()
