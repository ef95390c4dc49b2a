/*
 * Declares an empty class with no members or behavior in this package.
 */
package app.rewards

class Placeholder
