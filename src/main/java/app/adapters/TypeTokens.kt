package app.adapters

/** Names the class a server answer is read as. */
object TypeTokens {
    fun of(type: Class<*>): ClassTokens.ResponseClassToken = ClassTokens.ResponseClassToken(type)
}
