/*
 * Declares an empty class with no members or behaviour.
 */
package app.reward.dialog

class FirstTaskPlaceholder
